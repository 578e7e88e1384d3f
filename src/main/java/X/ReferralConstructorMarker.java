/*
 * Only the class can construct itself, so no value of this type exists outside it.
 */
package X;

/**
 * Marks the two-argument GetGraphQLReferralMethod$Result constructor; carries nothing.
 */
public final class ReferralConstructorMarker {
  private ReferralConstructorMarker() {
  }
}
