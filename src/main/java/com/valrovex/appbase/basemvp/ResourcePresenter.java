/*
 * Downloads a file by id through ResourceModel, then hands the returned ResponseBody to
 * DownloadUtil to write it to disk. The download's start, progress, finish and failure are relayed
 * to the ViewGet view. The presenter also serves as its own LifecycleOwner, exposing a
 * LifecycleRegistry that each constructor creates.
 */
package com.valrovex.appbase.basemvp;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.valrovex.appbase.listener.DownloadListener;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.DownloadUtil;

import java.io.File;

import okhttp3.ResponseBody;

public class ResourcePresenter implements LifecycleOwner {
    private ResourceContract.ViewGet viewGet;
    private final LifecycleRegistry lifecycleRegistry;
    private ResourceContract.ViewDownload viewDownload;

    private final ResourceContract.Model model;

    public ResourcePresenter(ResourceContract.ViewGet viewGet) {
        this.viewGet = viewGet;
        model = new ResourceModel();
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    public ResourcePresenter(ResourceContract.ViewDownload viewDownload) {
        this.viewDownload = viewDownload;
        model = new ResourceModel();
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * Reports only to viewGet, so the presenter must be built with the ViewGet constructor.
     * filePath is first made absolute through File, and that same File object later receives the
     * written bytes.
     */
    public void downLoadPdf(FragmentActivity activity, String fileId, String filePath) {
        File file = new File(filePath);
        model.downLoad(viewGet.getContext(), fileId, file.getAbsolutePath(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object response) {
                // The cast assumes the model's success value is a ResponseBody; any other type
                // throws ClassCastException here.
                ResponseBody responseBody = (ResponseBody) response;
                DownloadUtil downloadUtil = new DownloadUtil();
                // The activity and target file go to DownloadUtil, whose callbacks map one-to-one
                // onto the view's download methods.
                downloadUtil.writeFile2Disk(activity, responseBody, file, new DownloadListener() {
                    @Override
                    public void onStart() {
                        viewGet.startDownload();
                    }

                    @Override
                    public void onProgress(int currentLength) {
                        viewGet.downloadPercentage(currentLength);

                    }

                    @Override
                    public void onFinish(String path) {
                        viewGet.downloadComplete();
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        viewGet.downloadError();
                    }
                });
            }

            // A failed request shows a toast rather than calling downloadError, which is reached
            // only when writing to disk fails.
            @Override
            public void getFailOrToast(String msg) {
                viewGet.showToast(msg);
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
