package applock.ui.adapter;

/**
 * Marks the suggested section. Click handling and filtering branch on this type.
 */
public final class SuggestedAppsSection extends AppListSection {
}
