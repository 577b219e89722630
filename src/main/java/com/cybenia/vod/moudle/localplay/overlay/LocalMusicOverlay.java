/*
 * Shows the current song's title as a scrolling marquee, with album art drawn above it, inside a
 * panel with a fixed background. show pulls the title and a file path (option 3) from the player
 * callback, reads the embedded ID3v2 album image with mp3agic, and falls back to a default icon
 * when no image can be read. The callback must be set before show; otherwise show only changes
 * visibility.
 */
package com.cybenia.vod.moudle.localplay.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.UnsupportedTagException;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.play.overlays.IPlayOverlay;
import com.cybenia.vod.moudle.play.overlays.IPlayerCallback;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

import java.io.IOException;

public class LocalMusicOverlay extends RelativeLayout implements IPlayOverlay{
    private CustomMarqueeTextView mTextView;
    private IPlayerCallback mPlayerCallback;

    public LocalMusicOverlay(Context context) {
        super(context);
        init(context);
    }
    public LocalMusicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocalMusicOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor runs this: it inflates the layout into this view, then looks up the
     * marquee title view.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.video_overlay_local_music, this);
        setBackgroundResource(R.drawable.setlist_bg);
        mTextView = (CustomMarqueeTextView)findViewById(R.id.local_music_title);
    }

    public void setTitle(String title){
        // A null title becomes an empty string before the marquee restarts.
        title = title == null ? "" : title;
        mTextView.setText(title);
        mTextView.goMarquee(true);
    }

    /**
     * Any exception while reading the tag is logged and leads to the default drawable; either
     * image is drawn at 400 by 400 above the title text.
     */
    public void setPoster(String mp3FilePath){
        Bitmap bitmap = null;
        try {
            bitmap = getMp3ID3AlbumPic(mp3FilePath);
        } catch (UnsupportedTagException e) {
            e.printStackTrace();
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        if(bitmap != null){
            BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
            bd.setBounds(0,0,400,400);
            mTextView.setCompoundDrawables(null,bd,null,null);
        }else{
            Drawable d = getResources().getDrawable(R.drawable.ic_default);
            d.setBounds(0,0,400,400);
            mTextView.setCompoundDrawables(null,d,null,null);
        }

    }

    /**
     * Returns null when the file has no ID3v2 tag or the tag holds no album image; decodeByteArray
     * also gives null for bytes it cannot decode.
     */
    private Bitmap getMp3ID3AlbumPic(String filePath) throws UnsupportedTagException, InvalidDataException, IOException {
        Mp3File mp3file = new Mp3File(filePath);
        Bitmap bitmap = null;
        if (mp3file.hasId3v2Tag()) {
            LogManager.d("track", "mp3file.hasId3v2Tag()");
            ID3v2 id3v2Tag = mp3file.getId3v2Tag();
            byte[] imageData = id3v2Tag.getAlbumImage();

            if(imageData != null){
                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            }
        }
        return bitmap;
    }

    @Override
    public void show() {
        if(mPlayerCallback != null){
            String title = mPlayerCallback.getTvTitle();
            LogManager.d("track","music title = " + title);
            setTitle(mPlayerCallback.getTvTitle());
            // Option 3 is used as the track's file path; when it is null the previous poster
            // stays.
            Object posterPath = mPlayerCallback.getOptionData(3);
            if(posterPath != null){
                LogManager.d("track", "url = " + posterPath.toString());
                setPoster(posterPath.toString());
            }
        }
        // Becomes visible even when no callback is set.
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setPlayerCallback(IPlayerCallback callback) {
        mPlayerCallback = callback;
    }

}
