package app.sprites;

/**
 * Purpose: It handles shared text between Objects.
 * Example: as encoded/decoded filenames
 */
public class TextBuffer
{
    /**
     * Starts empty. A decode call writes its result here, and the caller reads it back afterwards.
     */
    String text="";
    boolean flag=false;

    public TextBuffer()
    {
    }

    public String getText()
    {
        return text;
    }

    public void setText(String s)
    {
        this.text = s;
    }
}
