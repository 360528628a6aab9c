/*
 * Immutable bundle of media item lists. The constructor gathers every item's URI from five of the
 * lists, without duplicates and in order of first appearance, and keeps unmodifiable views of the
 * lists. withFiltered builds a new bundle that keeps only the items picked by GroupSelector
 * entries. EMPTY is a shared empty bundle.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MediaItemBundle extends MediaItemBase {

    public static final MediaItemBundle EMPTY;
    public final List primaryItems;
    public final List secondaryItems;
    public final List tertiaryItems;
    public final List uris;
    public final AppInfo drmConfig;
    public final List extras;
    public final Map headers;
    public final List tags;

    static {
        // EMPTY has an empty id, empty lists and maps, a null drmConfig and is not playable.
        List empty = Collections.EMPTY_LIST;
        EMPTY = new MediaItemBundle(
            "", empty, empty, empty, empty, empty, empty,
            null, empty, false, Collections.EMPTY_MAP, empty);
    }

    public MediaItemBundle(String id, List videoItems, List primaryItems,
                           List otherItems, List secondaryItems, List tertiaryItems,
                           List quaternaryItems, AppInfo drmConfig,
                           List extras, boolean isPlayable, Map headers, List tags) {
        super(id, videoItems, isPlayable);

        // Build URI list
        ArrayList uriList = new ArrayList();
        // Primary items are read as MediaItem and the other lists as LinkRequest; each URI is
        // added only if it is not already present, so primary URIs [a, b] followed by secondary
        // [b, c] give [a, b, c].
        for (int i = 0; i < primaryItems.size(); i++) {
            Uri uri = ((MediaItem) primaryItems.get(i)).uri;
            if (!uriList.contains(uri)) {
                uriList.add(uri);
            }
        }
        // The URIs of otherItems and quaternaryItems end up in uris even though those lists are
        // not kept as fields.
        collectUris(otherItems, uriList);
        collectUris(secondaryItems, uriList);
        collectUris(tertiaryItems, uriList);
        collectUris(quaternaryItems, uriList);

        this.uris = Collections.unmodifiableList(uriList);
        this.primaryItems = Collections.unmodifiableList(primaryItems);
        Collections.unmodifiableList(otherItems);
        this.secondaryItems = Collections.unmodifiableList(secondaryItems);
        this.tertiaryItems = Collections.unmodifiableList(tertiaryItems);
        Collections.unmodifiableList(quaternaryItems);
        this.drmConfig = drmConfig;
        // extras may be null and stays null; the other lists and headers must be non-null, because
        // Collections.unmodifiableList and unmodifiableMap throw NullPointerException on null.
        this.extras = extras != null ? Collections.unmodifiableList(extras) : null;
        this.headers = Collections.unmodifiableMap(headers);
        this.tags = Collections.unmodifiableList(tags);
    }

    @Override
    public final Object withFiltered(List selectors) {
        // Selector groups 0, 1 and 2 pick from the primary, secondary and tertiary lists; the
        // other and quaternary lists become empty, so their URIs drop out of the new bundle's
        // uris.
        ArrayList startupItems = filterByGroup(primaryItems, 0, selectors);
        List otherItems = Collections.EMPTY_LIST;
        ArrayList newSecondary = filterByGroup(secondaryItems, 1, selectors);
        ArrayList newTertiary = filterByGroup(tertiaryItems, 2, selectors);
        return new MediaItemBundle(id, sourceItems, startupItems, otherItems,
            newSecondary, newTertiary, otherItems,
            drmConfig, extras, flag, headers, tags);
    }

    /**
     * Keeps the item at position i when any selector matches both group and position; the output
     * follows item order and holds each item at most once, so selectors (1,2) and (1,0) on [x, y,
     * z] give [x, z].
     */
    public static ArrayList filterByGroup(List items, int group, List selectors) {
        ArrayList result = new ArrayList(selectors.size());
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            for (int s = 0; s < selectors.size(); s++) {
                GroupSelector sel = (GroupSelector) selectors.get(s);
                if (sel.group == group && sel.position == i) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    public static void collectUris(List items, ArrayList uriList) {
        for (int i = 0; i < items.size(); i++) {
            Uri uri = ((LinkRequest) items.get(i)).relayUrl;
            if (!uriList.contains(uri)) {
                uriList.add(uri);
            }
        }
    }
}
