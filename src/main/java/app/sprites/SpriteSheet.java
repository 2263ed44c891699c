/*
 * Keeps one shared strip bitmap and a purchase mode, and cuts 128-pixel square tiles out of the
 * strip. loadSheet must run before either tile getter, because both crop sheet. loadMode sets the
 * mode that isModeZero and isModeOne report, and it stays 0 until loadMode is called. The tile
 * index is not passed in directly but is recovered from a decoded file name.
 */
package app.sprites;

import android.graphics.Bitmap;

import com.norritec.welridor.Myapp;

import java.util.ArrayList;

import app.billing.ProductItem;
import app.util.AppUtil;
import app.util.BitmapUtil;
import app.util.CodeDecoder;

/**
 * SpriteSheet  uses Singleton pattern
 * ================================================================================================
 */
public class SpriteSheet
{
    /**
     * Created lazily by getInstance; the synchronized method keeps concurrent first calls from
     * building two instances.
     */
    private static SpriteSheet instance;
    Bitmap sheet = null;

    private int mode = 0;

    private SpriteSheet()
    {

    }

    /**
     * SpriteSheet is Singleton, thread-safe
     */

    public static synchronized SpriteSheet getInstance()
    {
        if (instance == null)
        {
            instance = new SpriteSheet();
        }
        return instance;
    }

    /**
     * In horizontal layout, tile image is 128x128 chunk of whole image
     */
    public Bitmap getTileHorizontal(String filename)
    {
        filename.substring(filename.length() - 7);

        // The name is decoded with key "325A" into tb. The tile index is the integer parsed from
        // the decoded text after its first five characters, and decoded text of five characters or
        // fewer gives null.
        TextBuffer tb = new TextBuffer();
        CodeDecoder.decodeAndDeliver(filename, "325A", tb);
        String index_text = tb.getText();
        if (index_text.length() <= 5) return null;
        int index = AppUtil.parseInt(index_text.substring(5), 0);
        // For example, index 3 gives start 384 and crops x 384 to 511. Index 9 gives 1152 and is
        // the last one accepted, since 1152+128=1280. Index 10 gives 1408 and returns null.
        int start = 128 * index;

        if (start + 128 > 1280) return null;
        return Bitmap.createBitmap(sheet, start, 0, 128, 128);
    }

    public Bitmap getTileVertical(String filename)
    {
        filename.substring(filename.length() - 7);

        TextBuffer tb = new TextBuffer();
        CodeDecoder.decodeAndDeliver(filename, "325A", tb);
        String index_text = tb.getText();
        if (index_text.length() <= 5) return null;
        int index = AppUtil.parseInt(index_text.substring(5), 0);
        int start = 128*index;

        if(start+128 > 1280) return null;
        // Same index rules as the horizontal getter, but the crop moves down the y axis, so sheet
        // must be at least start+128 pixels tall.
        return Bitmap.createBitmap(sheet,0,start,128,128);
    }

    public boolean isModeZero()
    {
        return mode==0;
    }

    public boolean isModeOne()
    {
        return mode==1;
    }

    public void loadSheet(Myapp app)
    {
        // Requests 1280 by 128, the width the horizontal getter's bound of ten 128-pixel tiles
        // assumes.
        sheet = BitmapUtil.decodeSampledBitmap(app.getKey(), 1280, 128);
    }

    public void loadMode(ArrayList<ProductItem> arr)
    {
        // Replaces the default mode 0 with the flag derived from the purchased item list.
        this.mode = ProductItem.getProFlag(arr);
    }

}
