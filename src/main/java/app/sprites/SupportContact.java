package app.sprites;

import com.norritec.welridor.Myapp;

/**
 * The purpose of this class is <br></br>
 * 1. Place support email here <br></br>
 * 2. Include purchase option mode here
 */
public abstract class SupportContact
{
    public static String supportEmail = "support@mail.example";

    /**
     * The mode is read from the shared SpriteSheet, which loadMode fills in.
     */
    public static boolean isModeOne(Myapp app)
    {
        return SpriteSheet.getInstance().isModeOne();
    }

}
