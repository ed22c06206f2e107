package events;

/** Posted when the home screen's status colour changed (see app.theme.ThemeColorManager). */
public class IndexColorChangedEvent {
}
