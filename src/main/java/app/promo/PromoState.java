package app.promo;

/**
 * State of the cross promotion; it holds nothing yet.
 */
public class PromoState {
}
