/*
 * The private constructor rules out instances from outside the class, so only the type itself is
 * ever used.
 */
package X;

/**
 * Marks the two-argument GetGraphQLCustomerMethod$Result constructor; carries nothing.
 */
public final class CustomerConstructorMarker {
  private CustomerConstructorMarker() {
  }
}
