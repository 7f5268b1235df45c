package app.adapter;

import views.SummaryBinding;

/**
 * Keeps the binding so LogbookAdapter can set the title and count views.
 */
public final class CountryViewHolder extends z0.b0_2 {
  public final SummaryBinding binding;

  public CountryViewHolder(SummaryBinding summaryBinding) {
    super(summaryBinding.root);
    this.binding = summaryBinding;
  }
}
