/*
 * Holds one shared set of avatar-editor display values for data binding: text fields, five size
 * values kept as strings, and an image URL. Each setter stores its value and then calls
 * notifyPropertyChanged with a fixed integer id so bound views refresh, while the getters only
 * return the stored field. Because getInstance always returns the same lazily created object,
 * every screen that binds to it reads and changes the same state.
 */
package app.config;

import androidx.databinding.BaseObservable;

public class AvatarViewModel extends BaseObservable {
    /**
     * This instance is held in a static field after the first getInstance call, so values set by
     * one screen are still there for the next.
     */
    private static AvatarViewModel instance;

    // Data fields
    private boolean selected = false;
    private String title = "Edit Avatar";
    private String placeholder = "";
    /**
     * In a multi-variable declaration the initializer belongs only to the last name, so hint and
     * buttonText start as null while subtitle starts empty.
     */
    private String hint, buttonText, subtitle = "";
    /**
     * Likewise, footer starts empty while caption and label start as null, so their getters can
     * return null.
     */
    private String footer = "", caption, label;
    private String actionLabel = "Choose";

    // Sizes and other dimensions
    private String sizeXl = "600";
    private String sizeL = "300";
    private String sizeM = "180";
    private String sizeS = "60";
    private String sizeXs = "60";

    /**
     * Has no default, so it stays null until setImageUrl is called.
     */
    private String imageUrl;

    // Singleton pattern for centralized usage
    private AvatarViewModel() {}

    public static AvatarViewModel getInstance() {
        if (instance == null) {
            instance = new AvatarViewModel();
        }
        return instance;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        // The integer must match the id the binding layer uses for this property; a mismatched id
        // refreshes the wrong view or no view at all.
        notifyPropertyChanged(22);  // Notify binding framework
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(23);  // Notify binding framework
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(24);  // Notify binding framework
    }

    public String getSizeXl() {
        return sizeXl;
    }

    public String getSizeL() {
        return sizeL;
    }

    public String getSizeM() {
        return sizeM;
    }

    public String getSizeS() {
        return sizeS;
    }

    public String getSizeXs() {
        return sizeXs;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFooter() {
        return footer;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getCaption() {
        return caption;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * The size setters notify ids 1 through 5, in order from sizeXl to sizeXs.
     */
    public void setSizeXl(String sizeXl) {
        this.sizeXl = sizeXl;
        notifyPropertyChanged(1);  // Notify binding framework
    }

    public void setSizeL(String sizeL) {
        this.sizeL = sizeL;
        notifyPropertyChanged(2);  // Notify binding framework
    }

    public void setSizeM(String sizeM) {
        this.sizeM = sizeM;
        notifyPropertyChanged(3);  // Notify binding framework
    }

    public void setSizeS(String sizeS) {
        this.sizeS = sizeS;
        notifyPropertyChanged(4);  // Notify binding framework
    }

    public void setSizeXs(String sizeXs) {
        this.sizeXs = sizeXs;
        notifyPropertyChanged(5);  // Notify binding framework
    }

    /**
     * imageUrl uses id 6 and the text setters use 17 to 19, 21 and 22 to 24, so no id is shared
     * between two properties in this class.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(6);
    }

    public void setFooter(String footer) {
        this.footer = footer;
        notifyPropertyChanged(17);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        notifyPropertyChanged(18);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(19);
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(21);
    }
}
