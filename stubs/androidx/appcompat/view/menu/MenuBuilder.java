// androidx.appcompat.view.menu.MenuBuilder: plain stand-in; the options menu is the framework's, so no menu is ever one of these.
package androidx.appcompat.view.menu;

public interface MenuBuilder extends android.view.Menu {
    void setOptionalIconsVisible(boolean visible);
}
