/*
 * The annotation makes Jackson pass the whole JSON value to LastMobilePaymentStatusDeserializer
 * instead of binding properties by name.
 */
package X;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.sybera.customer.graphql.GetGraphQLCustomerLastMobilePaymentStatusMethod$LastMobilePaymentStatusDeserializer;
import com.sybera.customer.graphql.GetGraphQLCustomerLastMobilePaymentStatusMethod$XWFLastMobilePaymentStatusResult;

/**
 * The result of the last mobile payment status query. Reading this type goes through
 * LastMobilePaymentStatusDeserializer, which strips the outer keyed wrapper.
 */
@JsonDeserialize(using = GetGraphQLCustomerLastMobilePaymentStatusMethod$LastMobilePaymentStatusDeserializer.class)
public class LastMobilePaymentStatusResultWrapper {
  /**
   * Public and final, and set only by the constructor; a null result is kept as given, because
   * nothing checks it.
   */
  public final GetGraphQLCustomerLastMobilePaymentStatusMethod$XWFLastMobilePaymentStatusResult paymentStatusResult;

  public LastMobilePaymentStatusResultWrapper(
      GetGraphQLCustomerLastMobilePaymentStatusMethod$XWFLastMobilePaymentStatusResult result) {
    this.paymentStatusResult = result;
  }
}
