package com.alsato.security.alvavel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import app.photo.PhotoPageChangeListener;
import imageloader.ImageLoader;
import photomodel.Photo;
import photomodel.PhotoGroup;
import textutil.SizeFormatter;

/**
 * Full-screen pager over the photos of one similar-photo group: shows each photo with its size
 * and date and lets the user choose whether it is cleaned.
 */
public class AlvaVelImageViewActivity extends AppCompatActivity {
    /** Group handed over by the list screen (photos are not parcelable). */
    public static PhotoGroup pendingGroup;
    public static Photo pendingPhoto;

    public PhotoGroup photoGroup;
    public PhotoGroup mPhotoGroup;
    public Photo photo;
    public Photo mCurrentPhoto;
    public TitleBar mTitleBar;
    public TextView mDebugInfoTextView;
    public TextView infoTextView;
    public CheckBox chooseCheckBox;
    public TitleBar.ButtonItem mPrintItem;
    public View detailInfoView;
    public boolean mTitleBarVisible = true;
    public boolean mFullscreen;

    /** Reports what the image screen does. */
    public interface ImageListener {
        /** Told when the image screen needs something from its host. */
        interface Callback {
        }
    }

    public static void start(Activity activity, PhotoGroup group, Photo photo) {
        pendingGroup = group;
        pendingPhoto = photo;
        activity.startActivity(new Intent(activity, AlvaVelImageViewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoGroup = pendingGroup;
        if (photoGroup == null || photoGroup.mPhotos.isEmpty()) {
            finish();
            return;
        }
        mPhotoGroup = photoGroup;
        photo = pendingPhoto != null ? pendingPhoto : photoGroup.mPhotos.get(0);
        mCurrentPhoto = photo;
        setContentView(R.layout.activity_alvavel_image_view);
        mTitleBar = findViewById(R.id.title_bar);
        mPrintItem = new TitleBar.ButtonItem(new TitleBar.Icon(R.drawable.ic_vector_result_safe), (View.OnClickListener) null);
        java.util.ArrayList<TitleBar.ButtonItem> items = new java.util.ArrayList<>();
        items.add(mPrintItem);
        mTitleBar.buttonItems = items;
        TitleBar.Configure configure = mTitleBar.getConfigure();
        configure.setBackClickListener(v -> finish());
        configure.apply();
        mDebugInfoTextView = findViewById(R.id.tv_debug_info);
        infoTextView = findViewById(R.id.tv_info);
        chooseCheckBox = findViewById(R.id.cb_choose);
        chooseCheckBox.setOnClickListener(v -> {
            if (chooseCheckBox.isChecked()) {
                photoGroup.photos.add(photo);
            } else {
                photoGroup.photos.remove(photo);
            }
        });
        ViewPager2 pager = findViewById(R.id.vp_photos);
        pager.setAdapter(new PhotoPagerAdapter(photoGroup.mPhotos));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                photo = photoGroup.mPhotos.get(position);
                new PhotoPageChangeListener(AlvaVelImageViewActivity.this).onPageSelected(position);
            }
        });
        pager.setCurrentItem(Math.max(0, photoGroup.mPhotos.indexOf(photo)), false);
        updatePhotoInfo();
    }

    /**
     * Slides the title bar out (or back in) over 300 ms; taps during the animation are ignored
     * (mFullscreen is set until it ends).
     */
    public void toggleFullscreen() {
        if (mFullscreen || mTitleBar == null) {
            return;
        }
        mFullscreen = true;
        android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
        animatorSet.setDuration(300);
        if (mTitleBarVisible) {
            animatorSet.playTogether(android.animation.ObjectAnimator.ofFloat(mTitleBar, View.TRANSLATION_Y, 0f, -((float) mTitleBar.getHeight())));
            animatorSet.addListener(new app.photo.AlvaVelHideListener(this));
        } else {
            animatorSet.playTogether(android.animation.ObjectAnimator.ofFloat(mTitleBar, View.TRANSLATION_Y, 0f));
            animatorSet.addListener(new app.photo.AlvaVelShowListener(this));
        }
        animatorSet.start();
    }

    /** Shows the current photo's size and date, and whether it is chosen. */
    public void updatePhotoInfo() {
        Photo current = mCurrentPhoto != null ? mCurrentPhoto : photo;
        photo = current;
        infoTextView.setText(current.width + " × " + current.height + " · " + SizeFormatter.format(current.size) + " · "
                + DateUtils.formatDateTime(this, current.takenTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        chooseCheckBox.setChecked(photoGroup.photos.contains(current));
    }

    /** Shows whether the current photo is chosen, after the chosen set changed. */
    public void updateSelectedState() {
        chooseCheckBox.setChecked(photoGroup.photos.contains(photo));
    }

    /** Rows of the photo detail layer: a label and a value each. */
    public static class DetailInfoAdapter extends BaseAdapter {
        public final Context context;
        public final List<Pair<String, String>> items;

        @SuppressWarnings("unchecked")
        public DetailInfoAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            Pair<String, String> item = items.get(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(item.first);
            ((TextView) view.findViewById(android.R.id.text2)).setText(item.second);
            return view;
        }
    }

    /** Pages of the group's photos. */
    public static final class PhotoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Photo> photos;

        public PhotoPagerAdapter(List<Photo> photos) {
            this.photos = photos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageLoader.with(holder.itemView).load(photos.get(position).file).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                if (v.getContext() instanceof AlvaVelImageViewActivity) {
                    ((AlvaVelImageViewActivity) v.getContext()).toggleFullscreen();
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
