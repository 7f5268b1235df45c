/*
 * RecyclerView adapter that lists one professional's reviews, optionally followed by a single
 * loader row. Item count, view type and stable ID all come from comparing the position with
 * reviews.size(): positions below it are reviews, and the one past the end is the loader. Binding
 * fills each review row with avatar, halved rating, truncated text, author, date and an answer
 * section. That section depends on whether the viewer is the professional and whether a reply
 * exists. Clicks reach the owning ProfessionalRatingsFragment through small listener and span
 * objects that hold this adapter.
 */
package app.ratings;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import app.actions.EmptyNotificationHolder;
import app.place.ui.ActionClickListener;
import app.posts.DateFormatter;
import app.posts.DebouncedClickListener;
import app.session.LoaderRowBinding;
import app.session.UserSession;
import util.StringFormatter;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.RequestBuilder;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import views.ItemViewHolder;

import androidx.recyclerview.widget.RecyclerView;


public final class ReviewAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Reviews in display order, read on every count, ID and bind call.
     */
    public ArrayList<Review> reviews;
    public final AnyUser professional;
    /**
     * Receives profile-open requests coming from ReviewClickListener.
     */
    public final ProfessionalRatingsFragment listener;
    /**
     * One shared color span for every "more" suffix; its color is resolved from a resource in the
     * constructor.
     */
    public final ForegroundColorSpan highlightSpan;
    /**
     * When true, exactly one loader row is appended after the reviews.
     */
    public boolean showLoader;

    public ReviewAdapter(Context context, ArrayList<Review> arrayList, AnyUser anyUser, ProfessionalRatingsFragment professionalRatingsFragment) {
        Intrinsics.checkNotNullParameter(anyUser, "professional");
        this.context = context;
        this.reviews = arrayList;
        this.professional = anyUser;
        this.listener = professionalRatingsFragment;
        this.highlightSpan = new ForegroundColorSpan(context.getColor(2131034242));
        // Stable IDs let RecyclerView track rows by getItemId rather than by position.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Example: 3 reviews with showLoader true gives 4 items, where positions 0 to 2 are
        // reviews and 3 is the loader.
        return this.showLoader ? this.reviews.size() + 1 : this.reviews.size();
    }

    @Override
    public final long getItemId(int i) {
        // The loader row has no review, so it gets ID 0; in the example above, position 3 returns
        // 0.
        if (i >= this.reviews.size()) {
            return 0;
        }
        return this.reviews.get(i).getId();
    }

    @Override
    public final int getItemViewType(int i) {
        // Any position at or past the end of reviews is the loader; every other position is a
        // rating row.
        return (i >= this.reviews.size() ? ReviewViewType.LOADER : ReviewViewType.RATING).getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Loader rows need no data, so only rating rows are bound.
        if (baseViewHolder.getItemViewType() == ReviewViewType.RATING.getType()) {
            Review review = this.reviews.get(i);
            ReviewViewHolder holder = (ReviewViewHolder) baseViewHolder;
            Intrinsics.checkNotNullParameter(review, "review");
            ReviewAdapter adapter = holder.adapter;
            // Glide loads the avatar asynchronously and shows a placeholder drawable until the
            // image arrives.
            RequestBuilder request = (RequestBuilder) Glide.with(adapter.context).load(review.getUser().getProfileUrl()).placeholder(2131165669);
            ItemViewHolder binding = holder.binding;
            request.into(binding.avatarImage);
            binding.avatarImage.setOnClickListener(new DebouncedClickListener(new ReviewClickListener(adapter, review, 0)));
            // The stored rating is halved for the star bar, so 7 displays as 3.5.
            float rating = review.getRating() / 2.0F;
            ((SvgRatingBar) binding.badgeView).setRating(rating);
            AnyUser currentUser = UserSession.INSTANCE.getUser();
            // Throws when the session has no user, so binding assumes a logged-in viewer.
            Intrinsics.checkNotNull(currentUser);
            // The reply action appears only when the viewer is the reviewed professional and the
            // review has no answer yet.
            if (AnyUser.Companion.isSameUser(adapter.professional, currentUser) && review.getAnswer() == null) {
                binding.titleText.setVisibility(0);
                binding.titleText.setOnClickListener(new ActionClickListener(review, adapter, holder, 1));
            } else {
                binding.titleText.setVisibility(8);
            }
            String text = review.getText();
            if (text == null) {
                // Missing review text is treated as empty and is therefore shown whole.
                text = "";
            }
            boolean textExpanded = review.isTextExpanded();
            SpannableString spannableString;
            // Truncation applies only beyond 60 characters. A 100-character text shows its first
            // 60 plus the "more" suffix, while text of exactly 60 is shown whole.
            if (text.length() > 60 && !textExpanded) {
                String substring = text.substring(0, 60);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                String str2 = StringFormatter.concat(substring, adapter.context.getString(2131886596));
                spannableString = new SpannableString(str2);
                // Both spans run from index 60 to the end, so only the appended suffix is
                // clickable and colored; tapping it expands the review text.
                spannableString.setSpan(new ReviewTextSpan(adapter, holder, 1), 60, spannableString.length(), 33);
                spannableString.setSpan(adapter.highlightSpan, 60, spannableString.length(), 33);
            } else {
                spannableString = new SpannableString(text);
            }
            TextView textView = (TextView) binding.progressView;
            textView.setText(spannableString);
            // LinkMovementMethod lets the ClickableSpan receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            TextView nameView = (TextView) binding.payload;
            nameView.setText(review.getUser().getDisplayName());
            nameView.setOnClickListener(new DebouncedClickListener(new ReviewClickListener(adapter, review, 1)));
            // Creation time is parsed and then reformatted as unpadded day/month, a four-digit
            // year and 24-hour time.
            binding.countText.setText(DateFormatter.formatDate("d/M/yyyy - HH:mm", DateFormatter.parseDateTime(DateFormatter.INSTANCE, review.getCreatedAt())));
            // The answer section is hidden only when the review is neither being answered nor
            // already answered.
            if (!review.isAnswering() && review.getAnswer() == null) {
                ((LinearLayout) binding.dividerView).setVisibility(8);
            } else {
                ((LinearLayout) binding.dividerView).setVisibility(0);
                // The answer header names the professional through a formatted string resource.
                binding.timeText.setText(adapter.context.getString(2131886588, adapter.professional.getDisplayName()));
                Comment comment = review.getAnswer();
                if (comment != null) {
                    // When an answer exists, the read-only footer is shown and the reply action
                    // area is hidden.
                    binding.footerLayout.setVisibility(0);
                    binding.actionLayout.setVisibility(8);
                    String text2 = comment.getText();
                    boolean answerExpanded = review.isAnswerTextExpanded();
                    SpannableString answerString;
                    // Uses the same 60-character rule as the review text, but span mode 0 expands
                    // the answer instead.
                    if (text2.length() > 60 && !answerExpanded) {
                        String substring2 = text2.substring(0, 60);
                        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                        String str3 = StringFormatter.concat(substring2, adapter.context.getString(2131886596));
                        answerString = new SpannableString(str3);
                        answerString.setSpan(new ReviewTextSpan(adapter, holder, 0), 60, answerString.length(), 33);
                        answerString.setSpan(adapter.highlightSpan, 60, answerString.length(), 33);
                    } else {
                        answerString = new SpannableString(text2);
                    }
                    binding.dateText.setText(answerString);
                    binding.dateText.setMovementMethod(LinkMovementMethod.getInstance());
                    // Returns here so that the branch below, for an answer still being written,
                    // does not run.
                    binding.subtitleText.setText(DateFormatter.formatDate("d/M/yyyy - HH:mm", DateFormatter.parseDateTime(DateFormatter.INSTANCE, comment.getCreatedAt())));
                    return;
                }
                // The review is being answered but has no answer yet, so the action area is shown
                // instead of the footer.
                binding.footerLayout.setVisibility(8);
                binding.actionLayout.setVisibility(0);
                ((ImageView) binding.iconView).setOnClickListener(new ActionClickListener(binding, adapter, review, 2));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == ReviewViewType.RATING.getType()) {
            View inflate = LayoutInflater.from(this.context).inflate(2131493106, viewGroup, false);
            // i2 tracks the ID currently being searched for, so the exception can name the missing
            // view.
            int i2 = 2131296351;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296351);
            if (textView != null) {
                i2 = 2131296352;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296352);
                if (linearLayout != null) {
                    i2 = 2131296353;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296353);
                    if (textView2 != null) {
                        i2 = 2131296354;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296354);
                        if (linearLayout2 != null) {
                            i2 = 2131296355;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131296355);
                            if (textView3 != null) {
                                i2 = 2131296357;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296357);
                                if (linearLayout3 != null) {
                                    i2 = 2131296812;
                                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131296812);
                                    if (editText != null) {
                                        i2 = 2131297045;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131297045);
                                        if (textView4 != null) {
                                            i2 = 2131297060;
                                            SvgRatingBar svgRatingBar = (SvgRatingBar) ViewBindings.findChildViewById(inflate, 2131297060);
                                            if (svgRatingBar != null) {
                                                i2 = 2131297063;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131297063);
                                                if (textView5 != null) {
                                                    i2 = 2131297065;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131297065);
                                                    if (textView6 != null) {
                                                        i2 = 2131297066;
                                                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(inflate, 2131297066);
                                                        if (circleImageView != null) {
                                                            i2 = 2131297067;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131297067);
                                                            if (textView7 != null) {
                                                                i2 = 2131297144;
                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131297144);
                                                                if (imageView != null) {
                                                                    // With all fourteen children found, the binding
                                                                    // bundles them with the root, and the holder also
                                                                    // keeps this adapter.
                                                                    return new ReviewViewHolder(this, new ItemViewHolder((LinearLayout) inflate, textView, linearLayout, textView2, linearLayout2, textView3, linearLayout3, editText, textView4, svgRatingBar, textView5, textView6, circleImageView, textView7, imageView));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        // The loader row uses its own binding; its holder needs only the root layout.
        LoaderRowBinding loaderRowBinding = LoaderRowBinding.inflate(LayoutInflater.from(this.context), viewGroup);
        return new EmptyNotificationHolder((RelativeLayout) loaderRowBinding.root);
    }
}
