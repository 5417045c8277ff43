// Stand-in for androidx.appcompat.app (ActionBar, as some screens name it under `unnamed`): the short names
// the screens call map onto the ActionBar methods.
package unnamed;

public abstract class ActionBarController {
    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract void setDisplayShowTitleEnabled(boolean showTitle);

    public void setHomeEnabled(boolean enabled) {
        setHomeButtonEnabled(enabled);
    }

    public void setHomeAsUp(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitleVisible(boolean showTitle) {
        setDisplayShowTitleEnabled(showTitle);
    }
}
