/*
 * Process-wide singleton keeping two tables of TextureRender objects, one for display and one for
 * preview, each indexed by stream id. initRender creates a render per stream and passes its native
 * pointer to Media, and getRender looks one up. ReleaseRender clears the native registrations with
 * pointer 0, releases each render and empties both tables.
 */
package com.valrovex.codec;

import android.util.SparseArray;

import com.valrovex.intercom.Media;

public class RenderManager {

    public static final int RENDER_TYPE_DISPLAY = 0;
    public static final int RENDER_TYPE_PREVIEW = 1;

    private static final RenderManager instance = new RenderManager();

    public static RenderManager GetInstance(){
        return instance;
    }

    /**
     * The outer key is the render type and the inner key is the stream id.
     */
    protected SparseArray<SparseArray<TextureRender>> renders;


    private RenderManager(){
        renders = new SparseArray<>();
        renders.put(RENDER_TYPE_DISPLAY,new SparseArray<TextureRender>());
        renders.put(RENDER_TYPE_PREVIEW, new SparseArray<TextureRender>());
    }

    public void initRender(int renderType,int streamCount){

        SparseArray<TextureRender> renderArray = renders.get(renderType);

        // Any type other than display or preview is ignored. After ReleaseRender the outer table
        // is empty, so this returns early and no renders are created.
        if(renderArray == null){
            return;
        }

        for (int i = 0;i < streamCount;i++){
            TextureRender textureRender = new TextureRender();
            // put replaces any render already stored for this stream id.
            renderArray.put(i,textureRender);
            switch (renderType){
                case RENDER_TYPE_DISPLAY:
                    Media.nativeSetDisplayRender(i,textureRender.getNativeRenderPtr());
                    break;
                case RENDER_TYPE_PREVIEW:
                    // Preview renders get setOrientation(0, true) before their pointer is passed
                    // to native code.
                    textureRender.setOrientation(0,true);
                    Media.nativeSetPreviewRender(i,textureRender.getNativeRenderPtr());
                    break;
                default:
                    break;
            }
        }
    }

    public TextureRender getRender(int renderType,int streamId){
        SparseArray<TextureRender> renderArray = renders.get(renderType);

        if(renderArray == null){
            return null;
        }

        return renderArray.get(streamId);
    }

    public void ReleaseRender(){
        for (int i = 0; i < renders.size();i++){
            SparseArray<TextureRender> sparseRenderArray = renders.get(i);
            for (int ii = 0; ii < sparseRenderArray.size();ii++){
                switch (i){
                    case RENDER_TYPE_DISPLAY:
                        // Native code is told to drop the pointer before the render is released.
                        Media.nativeSetDisplayRender(ii,0);
                        break;
                    case RENDER_TYPE_PREVIEW:
                        Media.nativeSetPreviewRender(ii,0);
                        break;
                    default:
                        break;
                }

                TextureRender textureRender = sparseRenderArray.get(ii);

                textureRender.release();
            }
            sparseRenderArray.clear();
        }
        renders.clear();
    }
}
