package bottomnav;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.internal.ParcelableSparseArray;

/**
 * menuView is used without null checks, so setMenuView must be called before initForMenu, updates
 * or state save and restore.
 */
public class BottomNavPresenter implements MenuPresenter {
    public MenuBuilder menu;
    public BottomNavigationMenuView menuView;
    public boolean updateSuppressed = false;
    public int selectedItemId;

    public void setMenuView(BottomNavigationMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public int getId() {
        // Returns the stored id, which only setSelectedItemId changes, not the view's current
        // selection.
        return selectedItemId;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void updateMenuView(boolean b) {
        // While suppressed, menu changes are not pushed to the view at all.
        if (updateSuppressed) {
            return;
        }
        if (b) {
            menuView.LL丨li();
        } else {
            menuView.II1ii1();
        }
    }

    public void setUpdateSuppressed(boolean suppressed) {
        updateSuppressed = suppressed;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState();
        // The selection is read from the view, so it reflects the user's choice rather than
        // selectedItemId.
        ss.selectedItemId = menuView.getSelectedItemId();

        // Badges are kept as a ParcelableSparseArray so they can be written into the parcel.
        ss.badgeStates = badgestate.BadgeStateHelper.saveBadgeStates(menuView.getBadgeDrawables());
        return ss;
    }

    @Override
    public boolean oOO00O(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean b) {

    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menu = menu;
        menuView.initialize(menu);

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable is ignored and leaves the view unchanged.
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            menuView.丨丨LLl1(ss.selectedItemId);
            SparseArray badgeDrawables =
                    badgestate.BadgeStateHelper.restoreBadgeDrawables(
                            menuView.getContext(), ss.badgeStates);
            // Badges are restored after the selection, using the view's context.
            menuView.setBadgeDrawables(badgeDrawables);
        }
    }

    public void setSelectedItemId(int selectedItemId) {
        this.selectedItemId = selectedItemId;
    }


    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public boolean 丨丨LLl1(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }


    /**
     * writeToParcel and the Parcel constructor must use the same order: the selected id first,
     * then the badge states.
     */
    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        public int selectedItemId;
        public ParcelableSparseArray badgeStates;


        public SavedState() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(selectedItemId);
            parcel.writeParcelable(badgeStates, 0);
        }

        public SavedState(Parcel in) {
            selectedItemId = in.readInt();
            // Read with this class's loader so the badge array type can be resolved.
            badgeStates = in.readParcelable(getClass().getClassLoader());
        }
    }
}
