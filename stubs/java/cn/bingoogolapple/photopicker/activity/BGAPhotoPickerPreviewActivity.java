/*
 * Stand-in for BGAPhotoPicker's preview screen (cn.bingoogolapple:bga-photopicker, served, but built
 * on the old support library). It lists the previewed photos with the selected ones ticked, lets the
 * user untick some, and returns the ticked paths with RESULT_OK; getSelectedPhotos reads them.
 */
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends BGAPhotoPickerActivity {
    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";

    public static class IntentBuilder {
        private final BGAPhotoPickerActivity.IntentBuilder builder;

        public IntentBuilder(Context context) {
            builder = new BGAPhotoPickerActivity.IntentBuilder(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            builder.build().putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            builder.selectedPhotos(photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            builder.maxChooseCount(count);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            return this;
        }

        public Intent build() {
            return builder.build();
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedPhotos(intent);
    }

    @Override
    protected ArrayList<String> choices() {
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        return photos == null ? new ArrayList<>() : photos;
    }
}
