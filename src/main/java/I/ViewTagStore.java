package I;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
