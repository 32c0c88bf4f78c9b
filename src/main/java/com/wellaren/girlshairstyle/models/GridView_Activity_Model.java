/*
 * Keeps one shared instance that checks whether a picture was saved and hands image loading to the
 * loader helper; saved files are named by their URL's hash code.
 */
package com.wellaren.girlshairstyle.models;

import android.os.Environment;
import android.widget.ImageView;

import com.wellaren.girlshairstyle.helpers.Image_Loader_AsynTask;

import java.io.File;
import java.util.List;

/**
 * FileName: GridView_Activity_Model
 */
public class GridView_Activity_Model  {
    private final String CATEGORY = "categoryid";
    /**
     * Built once per instance; the trailing slash lets a file name be appended directly.
     */
    private String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getPath() + "/MyDollsArt/";
    private static GridView_Activity_Model gridViewActivityModel;

    private GridView_Activity_Model(){
    }

    /**
     * Created lazily on the first call; every later call returns that same object.
     */
    public static GridView_Activity_Model getInstance(){
        if(gridViewActivityModel == null){
            gridViewActivityModel= new GridView_Activity_Model();
        }
        return gridViewActivityModel;
    }

    public interface OnLoadPicFinishListener{
        void LoadPicFinish(final List<Picture_Bean_Model.Picture> pictures);
        void LoadPicFailed(String msg);
    }

    private OnLoadPicFinishListener onLoadPicFinishListener;
    List<Picture_Bean_Model.Picture> pictureBeans;

    private boolean hasSavedFile(String url){
        // The hash code can be negative, so a name such as -42.png is possible.
        int  picName =  url.hashCode();
        File file2 = new File(root + picName +".png");
        return (file2.exists());
    }

    //this method is to load image from local
    public void showGridLocalImageAsyn(ImageView imageView, String url) {
        Image_Loader_AsynTask.showImageAsynWithAllCacheOpen(imageView, url);
    }

}
