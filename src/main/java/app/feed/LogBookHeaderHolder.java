/*
 * Fills a logbook header row once, in its constructor, from the given LogBook: the author's
 * avatar, a title, and the relative creation date. The title is a fixed string resource, followed
 * by " con" and each companion's alias tag when there are companions. The resource prefix gets the
 * adapter's bold span, and every @word match in the final title gets a HashtagSpan in mode 0.
 */
package app.feed;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindings.LogBookHeaderBinding;
import app.posts.DateFormatter;

import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.user.AnyUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class LogBookHeaderHolder extends RecyclerView.ViewHolder {
    public final WallAdapter adapter;
    public final LogBookHeaderBinding binding;

    public LogBookHeaderHolder(WallAdapter adapter, LogBookHeaderBinding binding, LogBook logbook) {
        super((LinearLayout) binding.root);
        // A null logbook throws here before any view is touched.
        Intrinsics.checkNotNullParameter(logbook, "logbook");
        this.adapter = adapter;
        this.binding = binding;
        (Glide.with(adapter.context).load(logbook.getUser().getProfileUrl()).placeholder(2131165669))
                .into((CircleImageView) binding.avatarImage);
        String text = adapter.context.getString(2131886454);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        // Companions are appended in list order, separated by single spaces; with none, the title
        // is the resource string alone. Example: companion tags A and B give the prefix + " con A
        // B".
        if (!logbook.getCompanions().isEmpty()) {
            String strA = text.concat(" con");
            for (AnyUser companion : (List<AnyUser>) logbook.getCompanions()) {
                strA = strA + " " + companion.getAliasTag();
            }
            text = strA;
        }
        SpannableString spannable = new SpannableString(text);
        WallAdapter wallAdapter = this.adapter;
        // The bold range ends at the resource string's length, so only the prefix is bold; flag 33
        // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannable.setSpan(wallAdapter.boldSpan, 0, wallAdapter.context.getString(2131886454).length(), 33);
        String spannedString = spannable.toString();
        Intrinsics.checkNotNullExpressionValue(spannedString, "toString(...)");
        ArrayList arrayList = new ArrayList();
        // @\w+ matches @ followed by letters, digits or underscores and stops at the first other
        // character, so "@ana." yields "@ana". All ranges are collected before any span is added.
        Pattern pattern = Pattern.compile("@\\w+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        Matcher matcher = pattern.matcher(spannedString);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            arrayList.add(new int[]{start, end});
        }
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            Object range = arrayList.get(index);
            Intrinsics.checkNotNullExpressionValue(range, "get(...)");
            int[] iArr = (int[]) range;
            // HashtagSpan mode 0 is used here, while PostViewHolder2 uses mode 1 for the same kind
            // of match; LinkMovementMethod set below routes taps to clickable spans in the title.
            spannable.setSpan(new HashtagSpan(this.adapter, 0), iArr[0], iArr[1], 33);
        }
        ((TextView) binding.titleText).setText(spannable);
        ((TextView) binding.titleText).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) binding.dateText).setText(DateFormatter.INSTANCE.timeAgo(logbook.getCreatedAt()));
    }
}
