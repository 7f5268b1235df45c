/*
 * Holds a SummaryBinding for one country row and uses the binding's root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import views.SummaryBinding;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
  public final SummaryBinding binding;

  public CountryViewHolder(SummaryBinding summaryBinding) {
    super(summaryBinding.root);
    this.binding = summaryBinding;
  }
}
