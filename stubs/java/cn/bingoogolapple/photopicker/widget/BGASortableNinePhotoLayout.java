/*
 * Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (cn.bingoogolapple:bga-photopicker,
 * served, but built on the old support library's RecyclerView, which this androidx build does not
 * have). setData shows the photos at the given addresses as square cells, three to a row, loaded
 * with Picasso. With a delegate set, a "+" cell follows while fewer than getMaxItemCount photos
 * show; tapping it, tapping a photo and long-pressing a photo (delete) go to the delegate.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * setData rebuilds the cells from the list and adds a "+" cell while a delegate is set and fewer
 * than nine photos show; onMeasure and onLayout then place the cells three to a row. Unlike
 * BGASortableNinePhotoLayout, this stub has no drag sorting, so onNinePhotoItemExchanged is never
 * called, and deletion comes from a long press rather than a delete icon. Its column count and
 * maximum are fixed rather than set by attributes.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private static final int MAX_ITEM_COUNT = 9;
    private ArrayList<String> photos = new ArrayList<>();
    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
        setData(photos);
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    public int getItemCount() {
        return photos.size();
    }

    public ArrayList<String> getData() {
        return photos;
    }

    public void addMoreData(ArrayList<String> more) {
        ArrayList<String> all = new ArrayList<>(photos);
        if (more != null) all.addAll(more);
        setData(all);
    }

    public void removeItem(int position) {
        ArrayList<String> all = new ArrayList<>(photos);
        all.remove(position);
        setData(all);
    }

    public void setData(ArrayList<String> photos) {
        this.photos = photos == null ? new ArrayList<>() : photos;
        removeAllViews();
        for (int i = 0; i < this.photos.size(); i++) {
            String photo = this.photos.get(i);
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(cell);
            Picasso.get().load(photo.startsWith("/") ? "file://" + photo : photo).into(cell);
            int position = i;
            cell.setOnClickListener(v -> {
                if (delegate != null) delegate.onClickNinePhotoItem(this, v, position, photo, this.photos);
            });
            cell.setOnLongClickListener(v -> {
                if (delegate != null) delegate.onClickDeleteNinePhotoItem(this, v, position, photo, this.photos);
                return delegate != null;
            });
        }
        if (delegate != null && this.photos.size() < MAX_ITEM_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(android.view.Gravity.CENTER);
            add.setBackgroundColor(0xFFE0E0E0);
            add.setOnClickListener(v -> delegate.onClickAddNinePhotoItem(this, v, this.photos.size(), this.photos));
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
