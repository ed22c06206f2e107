package player;

/** Descriptive data of a media item (title, artist ...). */
public class MediaMetadata {
    public CharSequence title;
    public CharSequence artist;
}
