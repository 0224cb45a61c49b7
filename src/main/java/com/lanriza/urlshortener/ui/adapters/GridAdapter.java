package com.lanriza.urlshortener.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lanriza.urlshortener.R;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.events.ElementDeletedEvent;
import com.lanriza.urlshortener.ui.acitivites.QRCodeActivity;
import com.lanriza.urlshortener.utils.ShareUtils;
import com.squareup.otto.Bus;

import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Null until setShortUrls is called. getItemCount then reports 0.
     */
    protected List<ShortUrl> mShortUrls;

    // Store the context for easy access
    protected final Context context;

    protected OnRecyclerViewItemClickListener mItemClickListener;
    protected PrettyTime prettyTime;
    protected final Bus bus;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView shortenedUrl;
        public TextView orginalUrl;
        public TextView date;
        public ImageView overflow;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(final View view) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(view);

            shortenedUrl = (TextView) view.findViewById(R.id.shortenedUrl);
            orginalUrl = (TextView) view.findViewById(R.id.orginalUrl);
            date = (TextView) view.findViewById(R.id.date);
            overflow = (ImageView) view.findViewById(R.id.overflow);
        }
    }

    public GridAdapter(final Activity context, final Bus bus) {
        this.context = context;
        prettyTime = new PrettyTime();
        this.bus = bus;
    }

    public void removeElement(final ShortUrl shortUrl) {
        // The index is read before removal because it is the position the adapter must report. The
        // element must be in the list, or indexOf yields -1.
        final int pos = mShortUrls.indexOf(shortUrl);
        mShortUrls.remove(shortUrl);
        notifyItemRemoved(pos);
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        final View view = LayoutInflater.from(context).
                inflate(R.layout.item_card, parent, false);

        // The adapter acts as the row click listener and finds the model through the view tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);

        // Return a new holder instance
        return new ViewHolder(view);
    }

    // Called by the RecyclerView to bind the item at the given position
    // into the given View Holder.
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Set the text view to display an integer (converted into a string)
        holder.shortenedUrl.setText(String.valueOf(position));
        // The final variable is captured by the overflow menu listener, so each popup acts on the
        // row bound here.
        final ShortUrl shortUrl = getItem(position);

        // Set the data to each view
        holder.shortenedUrl.setText(Html.fromHtml(shortUrl.shortenedUrl));
        holder.orginalUrl.setText(shortUrl.orginalUrl);
        holder.date.setText(prettyTime.format(shortUrl.dateAdded));
        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final PopupMenu popupMenu = new PopupMenu(holder.overflow.getContext(),
                        holder.overflow);
                popupMenu.getMenuInflater()
                        .inflate(R.menu.overflow_item, popupMenu.getMenu());

                // A new listener is made per tap, holding this row's ShortUrl.
                popupMenu.setOnMenuItemClickListener(new OnShortUrlOverflowMenuItemClickListener
                        (shortUrl));
                popupMenu.show();
            }
        });

        // onClick reads this tag back. The tag is replaced each time the recycled view is bound.
        holder.itemView.setTag(shortUrl);
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        return mShortUrls != null ? mShortUrls.size() : 0;
    }

    public ShortUrl getItem(final int position) {
        return mShortUrls.get(position);
    }

    /**
     * Keeps the given list itself, so removeElement changes the caller's list too.
     */
    public void setShortUrls(final List<ShortUrl> shortUrls) {
        this.mShortUrls = shortUrls;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ShortUrl> listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onClick(final View view) {
        if (mItemClickListener != null) {
            // The position is looked up from the model. It is -1 if the list no longer holds it.
            ShortUrl model = (ShortUrl) view.getTag();
            mItemClickListener.onItemClick(view, model, mShortUrls.indexOf(model));
        }
    }

    public class OnShortUrlOverflowMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        ShortUrl mShortUrl;

        public OnShortUrlOverflowMenuItemClickListener(final ShortUrl shortUrl) {
            mShortUrl = shortUrl;
        }

        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // Deleting only posts an event, and the list changes when a subscriber calls
                    // removeElement.
                    bus.post(new ElementDeletedEvent(mShortUrl));
                    break;
                case R.id.action_generateQR:
                    context.startActivity(new Intent(context, QRCodeActivity.class).putExtra
                            ("ShortUrl", mShortUrl));
                    break;
                case R.id.acion_shareLink:
                    ShareUtils.shareTextUrl(mShortUrl.shortenedUrl, context);
            }

            // Returns false, so the menu item click is not reported as consumed.
            return false;
        }
    }
}
