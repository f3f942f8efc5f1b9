/*
 * Approves or declines a payment by comparing its amount with a configured ceiling, then logs the
 * outcome alongside two optional request headers. The request body is wrapped in a Mono, mapped to
 * a response, and logged when that response is emitted.
 */
package br.com.lantavan.payment;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping(path = "/payments", produces = MediaType.APPLICATION_JSON_VALUE)
public class PaymentController {

  private static final Logger log = LogManager.getLogger(PaymentController.class);

  private static final String COUNTRY_HEADER = "country";
  private static final String REQUEST_TRACE_ID_HEADER = "requestTraceId";

  /**
   * Injected once from the declineOverAmount property, with no default, and shared by every call.
   */
  @Value("${declineOverAmount}")
  private Double declineOverAmount;

  /**
   * Both headers are optional, so either may be logged as null.
   */
  @PostMapping(consumes = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.OK)
  Mono<PaymentResponse> verifyPayment(
      @RequestHeader(value = COUNTRY_HEADER, required = false) String country,
      @RequestHeader(value = REQUEST_TRACE_ID_HEADER, required = false) String requestTraceId,
      @RequestBody PaymentRequest request) {
    // Only an amount strictly above the ceiling is declined: with a ceiling of 100.0, 100.00 is
    // authorised and 100.01 is declined. The message prints the ceiling with at most two decimals,
    // so 100.0 shows as "100".
    return Mono.just(request)
        .map(
            payment ->
                payment.getAmount().compareTo(BigDecimal.valueOf(declineOverAmount)) > 0
                    ? new PaymentResponse(
                        false,
                        String.format(
                            "Payment declined: amount exceeds %s",
                            new DecimalFormat("#.##").format(declineOverAmount)))
                    : new PaymentResponse(true, "Payment authorised"))
        .doOnNext(
            response ->
                log.info(
                    "[country: {}, requestTraceId: {}] Verify payment {} of customer {}",
                    country,
                    requestTraceId,
                    response,
                    request.getCustomerId()));
  }
}
