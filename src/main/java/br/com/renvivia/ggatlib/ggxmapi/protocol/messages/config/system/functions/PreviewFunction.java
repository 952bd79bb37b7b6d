package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * Class that holds value of preview function.
 *
 */
public class PreviewFunction {

    /**
     * Both options start as null, so with default Gson settings an unset option is left out of the
     * JSON rather than sent as false.
     */
    @SerializedName("GUISet")
    @Expose
    protected Boolean _guiSet = null;
    /**
     * The key must stay "Tour" exactly, because JSON keys are case-sensitive.
     */
    @SerializedName("Tour")
    @Expose
    protected Boolean _tour = null;

    //----------------------------------------------------------------------------------------------

    /***
     * Default constructor
     */
    public PreviewFunction() {
    }

    //----------------------------------------------------------------------------------------------

    /***
     * Complete constructor
     * @param guiSet Value of gui set option
     * @param tour Value of tour option
     */
    public PreviewFunction(Boolean guiSet, Boolean tour) {
        // Null arguments are stored as given and leave that option unset in the serialized form.
        _guiSet = guiSet;
        _tour = tour;
    }

    //----------------------------------------------------------------------------------------------

    /***
     * Gets GUI set option value.
     * @return Gui set option value.
     */
    public Boolean getGuiSet() {
        return _guiSet;
    }

    /***
     * Sets GUI set option value.
     *
     * @param guiSet Gui set option value.
     */
    public void setGuiSet(Boolean guiSet) {
        _guiSet = guiSet;
    }

    /***
     * Gets tour option value.
     * @return Tour option value.
     */
    public Boolean getTour() {
        return _tour;
    }

    /***
     * Sets tour option value.
     *
     * @param tour Tour option value.
     */
    public void setTour(Boolean tour) {
        _tour = tour;
    }
}
