/*
 * Stand-in for the WebImageView library, which no registry serves: an ImageView that downloads
 * the picture at a URL on its own thread and shows it. Only what the app calls is here.
 */
package com.raptureinvenice.webimageview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WebImageView extends ImageView {

    public WebImageView(Context context) {
        super(context);
    }

    /** Downloads the picture and shows it; a failed download leaves the view empty. */
    public void setImageWithURL(Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, len);
                    }
                    in.close();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
