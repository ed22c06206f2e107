package applock.ui.adapter;

/**
 * Marks the non-suggested section. The adapters and the filter branch on this type.
 */
public final class OtherAppsSection extends AppListSection {
}
