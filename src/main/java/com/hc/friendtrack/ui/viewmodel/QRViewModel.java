/*
 * Saves a QR bitmap to the gallery off the main thread and reports the Boolean result of
 * ImageUtil.saveImageToGallery through SaveLiveData.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.utils.qr.ImageUtil;

public class QRViewModel extends BaseViewModel {

    public QRViewModel(@NonNull Application application) {
        super(application);
    }

    public final MutableLiveData<Boolean>SaveLiveData = new MutableLiveData<>();


    public void saveQRBitmap(Context context,Bitmap bitmap){
            AppExecutors.runNetworkIO(() -> {
                // The millisecond timestamp gives each save its own name, so repeated saves add
                // new files. Two saves in the same millisecond would share a name.
                String fileName = "qr_"+System.currentTimeMillis()+".jpg";
                boolean saveImageToGallery = ImageUtil.saveImageToGallery(context, bitmap, fileName);
                SaveLiveData.postValue(saveImageToGallery);
            });
    }



}
