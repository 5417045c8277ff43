// Stand-in for a Material internal (text field end-icon holder) that TaskRunnable names (unnamed): plain.
package unnamed;

public class TextFieldHolder {
    public Object state;
}
