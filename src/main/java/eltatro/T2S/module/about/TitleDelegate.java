/*
 * Renders title rows in the about list. Each item gives a title resource and an optional content
 * resource, which is shown as a subtitle.
 */
package eltatro.T2S.module.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;

import app.core.DelegateAdapter;

public final class TitleDelegate implements DelegateAdapter.Delegate {

    @Override
    public final void onBind(Object value, RecyclerView.ViewHolder viewHolder) {
        AboutFragment.AboutItem item = (AboutFragment.AboutItem) value;
        View itemView = ((AboutFragment.HeaderViewHolder) viewHolder).itemView;
        View findViewById = itemView.findViewById(R.id.title);
        ((TextView) findViewById).setText(item.titleRes);
        TextView subTitleView = itemView.findViewById(R.id.sub_title);
        int contentRes = item.contentRes;
        // A content resource of 0 means no subtitle: the text is left as is and the view goes GONE
        // (8). Any other value sets the text and makes the view VISIBLE (0). Because visibility is
        // set on every bind, a reused holder never shows a subtitle left over from an earlier row.
        if (contentRes != 0) {
            subTitleView.setText(contentRes);
        }
        subTitleView.setVisibility(contentRes != 0 ? 0 : 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView recyclerView) {
        View view = LayoutInflater.from(context).inflate(R.layout.about_title, recyclerView, false);
        return new AboutFragment.HeaderViewHolder(view);
    }
}
