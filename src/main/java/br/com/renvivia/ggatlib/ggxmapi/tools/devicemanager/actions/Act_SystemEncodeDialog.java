/*
 * Drives the system encode dialog for one logged-in device session. It reads the device's encode
 * capability and per-channel encode settings, then fills the dialog's main-stream and extra-stream
 * controls from them. It recomputes a suggested bit rate whenever resolution, quality or frame
 * rate changes, and writes the edited settings back when OK is pressed. All state lives in one
 * static shared instance, which setup fills with the dialog, a Configurator built from the session
 * and a DeviceConfiguration over it, so setup must run before any listener fires. Status messages
 * are published on a shared event bus, not written into the dialog.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggxmapi.enums.CompressionMask;
import br.com.renvivia.ggatlib.ggxmapi.enums.QualitySetting;
import br.com.renvivia.ggatlib.ggxmapi.enums.ResolutionMask;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.Configurator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.AudioConfig;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.EncodeCapability;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.EncodeCapabilityResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.EncodeInfo;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.EncoderConfigFormat;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.SimplifyEncode;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.VideoConfig;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.DeviceConfiguration;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.SystemEncodeDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.JComboBox;

public class Act_SystemEncodeDialog {

  /**
   * Divisors for the bit-rate formula; FRAME_RATE_FACTOR takes the high-profile value.
   */
  abstract class RATE_FACTORS{
    public static final int CUSTOM_PROFILE = 2937;
    public static final int H264_BASE_PROFILE = 6500;
    public static final int H264_MAIN_PROFILE = 8000;
    public static final int H264_HIGH_PROFILE = 8250;
  }

  
  private final static String THIS_PROVIDER = Act_SystemEncodeDialog.class.getSimpleName();
  /**
   * Held as a double so the division in updateBitRate is floating point: 100000 / 8250 gives about
   * 12.12, not 12.
   */
  private static final double FRAME_RATE_FACTOR = RATE_FACTORS.H264_HIGH_PROFILE;
  /**
   * Starts true and is cleared when the first refresh or the first channel load fails; setup
   * returns it.
   */
  private boolean _setupSuccess = true;
  private static Act_SystemEncodeDialog myInstance = null;
  private static final EventBus bus = EventBus.getEventBus("StatusMsgEventBus");

  static {
    // Created once when the class loads, so every call to setup reuses and overwrites this same
    // instance.
    if(myInstance == null){
      myInstance = new Act_SystemEncodeDialog(){};
    }
  }

  /**
   * Returns false when the device data could not be fetched or channel 1 could not be shown.
   * Listeners read the shared fields, so a second setup also redirects listeners left on an
   * earlier dialog.
   */
  public static boolean setup(SystemEncodeDialog ui, LoginSession session){
    myInstance._ui = ui;
    myInstance._configurator = new Configurator(session);
    myInstance._deviceConfig = new DeviceConfiguration(myInstance._configurator);
    // Runs last because the title needs the session socket and populateFields fetches through the
    // DeviceConfiguration built just above.
    myInstance.configureUi();

    return myInstance._setupSuccess;
  }

  private SystemEncodeDialog _ui = null;
  private Configurator _configurator = null;
  private DeviceConfiguration _deviceConfig = null;

  private void configureUi(){
    _ui.setTitle(_ui.getTitle() + " " + getDeviceAddress());
    // The main-stream video checkbox still shows the loaded value but cannot be changed by the
    // user.
    _ui.getChkVideoEnable().setEnabled(false);
    // Enter triggers Cancel, so pressing Enter closes the dialog without applying anything.
    _ui.getRootPane().setDefaultButton(_ui.getBtnCancel());

    configureButtons();
    configureComboBoxes();

    populateFields();
  }

  public InetAddress getDeviceAddress() {
    return _configurator.getSession().getGeneralSocket().getInetAddress();
  }

  private void configureButtons(){
    _ui.getBtnCancel().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        _ui.dispose();
      }
    });

    // The dialog closes even when applying fails; the failure is only reported on the bus.
    _ui.getBtnOk().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        applySettings();

        _ui.dispose();
      }
    });

    _ui.getBtnRefresh().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        refreshSettings();
      }
    });
  }

  private void configureComboBoxes(){
    // Listeners are attached before populateFields runs, so selections made while loading also
    // fire them. Switching channel reloads that channel's settings; for an index at or past the
    // end of the settings array, as the "All" entry can be, loadSettings shows nothing new.
    _ui.getCmbChannel().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        loadSettings(_ui.getCmbChannel().getSelectedIndex());
      }
    });

    // Rebuilds the fps list for the new resolution, then recomputes the bit rate; a name that maps
    // to no ResolutionMask skips the rebuild but still recomputes.
    _ui.getCmbResolution().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        int channel = _ui.getCmbChannel().getSelectedIndex();
        ResolutionMask res = ResolutionMask.toResolutionMask(_ui.getCmbResolution().getSelectedItem().toString());
        if(res != null){
          populateFPSCmbs(true, channel, res);
        }

        updateBitRate(true);
      }
    });

    _ui.getCmbResolutionExtra().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        int channel = _ui.getCmbChannel().getSelectedIndex();
        ResolutionMask res = ResolutionMask.toResolutionMask(_ui.getCmbResolutionExtra().getSelectedItem().toString());
        if(res != null){
          populateFPSCmbs(false, channel, res);
        }
        updateBitRate(false);
      }
    });

    // Quality and fps changes only recompute the bit rate of their own stream.
    _ui.getCmbQuality().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        updateBitRate(true);
      }
    });

    _ui.getCmbQualityExtra().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        updateBitRate(false);
      }
    });

    _ui.getCmbFps().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        updateBitRate(true);
      }
    });

    _ui.getCmbFpsExtra().addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        updateBitRate(false);
      }
    });
  }

  private void populateFields(){
    // The login response gives the channel count as a decimal string; with "4" the combo holds "1"
    // to "4" plus "All" at index 4.
    int channels = Integer.parseInt(_configurator.getSession().getAuthenticator().getLoginResponse().getChannelNum());

    boolean retVal = true;

    _ui.getCmbChannel().removeAllItems();
    for(int count = 1; count <= channels; count++){
      _ui.getCmbChannel().addItem(String.valueOf(count));
    }

    if(channels > 1){
      _ui.getCmbChannel().addItem("All");
    }

    // Must come before the two populate calls, which read the capability this refresh fetches.
    retVal = refreshSettings();
    if(retVal){
      populateCompressionCmbs();
      populateResolutionCmbs();
      // Runs after the combos are filled so that setSelectedItem can find the device's values
      // among their entries.
      _setupSuccess = loadSettings(0);
    }
    else{
      _setupSuccess = false;
    }
  }

  /**
   * Encode info entry 0 feeds the main-stream combo and entry 1 the extra-stream combo; a null at
   * any level leaves both combos empty.
   */
  private void populateCompressionCmbs(){
    _ui.getCmbCompression().removeAllItems();
    _ui.getCmbCompressionExtra().removeAllItems();

    // === POPULATE COMPRESSION COMBO ===
    EncodeCapabilityResponse encodeCapResp = _deviceConfig.getEncodeCapability();

    // Exit if encode capability is null
    if(encodeCapResp != null){
      EncodeCapability encodeCap = encodeCapResp.getEncodeCapability();
      if(encodeCap != null){

        // Exit if encode info is null
        EncodeInfo []  encodeInfos = encodeCap.getEncodeInfo();
        if(encodeInfos != null){
          // Masks arrive as hex text, with any 0x or 0X prefix stripped before parsing.
          int mainMask = HexUtils.stringToInt(encodeInfos[0].getCompressionMask().replaceAll("0[Xx]", ""));
          int exMask = HexUtils.stringToInt(encodeInfos[1].getCompressionMask().replaceAll("0[Xx]", ""));

          CompressionMask comp[] = CompressionMask.getList(mainMask);
          for (CompressionMask next : comp) {
            _ui.getCmbCompression().addItem(next.getDescription());
          }

          comp = CompressionMask.getList(exMask);
          for (CompressionMask next : comp) {
            _ui.getCmbCompressionExtra().addItem(next.getDescription());
          }
        }
      }
    }
  }

  /**
   * Unlike the compression fill, this has no null checks; populateFields calls it only after a
   * successful refresh.
   */
  private void populateResolutionCmbs(){
    _ui.getCmbResolution().removeAllItems();
    _ui.getCmbResolutionExtra().removeAllItems();

    // === POPULATE RESOLUTION COMBO ===
    EncodeInfo[] comps = _deviceConfig.getEncodeCapability().getEncodeCapability().getEncodeInfo();

    int mainMask = HexUtils.stringToInt(comps[0].getResolutionMask().replaceAll("0[Xx]", ""));
    int exMask = HexUtils.stringToInt(comps[1].getResolutionMask().replaceAll("0[Xx]", ""));

    ResolutionMask resMask[] = ResolutionMask.getList(mainMask, 0);
    for (ResolutionMask next : resMask) {
      _ui.getCmbResolution().addItem(next.getName());
    }

    resMask = ResolutionMask.getList(exMask, 0);
    for (ResolutionMask next : resMask) {
      _ui.getCmbResolutionExtra().addItem(next.getName());
    }
  }

  /**
   * Fills the main or extra fps combo with the rates that the channel's encode power can carry at
   * the given resolution.
   */
  private void populateFPSCmbs(boolean mainStream, int channelNumber, ResolutionMask res){
    int fps = 0;

    JComboBox<String> cmb;
    if(mainStream){
      cmb = _ui.getCmbFps();
    }
    else{
      cmb = _ui.getCmbFpsExtra();
    }

    cmb.removeAllItems();

    // The per-channel power is a hex string. A leading 0x or 0X is stripped before parsing.
    // An index outside the channel list (such as "All") uses the lowest power of all channels.
    String[] powers = _deviceConfig.getEncodeCapability().getEncodeCapability().getMaxEncodePowerPerChannel();
    int power = Integer.MAX_VALUE;
    for(int count = 0; count < powers.length; count++){
      if(channelNumber < 0 || channelNumber >= powers.length || count == channelNumber){
        power = Math.min(power, HexUtils.stringToInt(powers[count].replaceAll("0[Xx]", "")));
      }
    }

    // Offers 1 to 30 fps, each needing at most the channel's power. For example, with power
    // 100000 and a size of 4000, fps 25 needs exactly 100000 and is offered, but 26 is not.
    for(fps = 1; fps < 31; fps++){
      int requiredPower = fps * res.size(true).intValue();

      if(requiredPower <= power){
        cmb.addItem(String.valueOf(fps));
      }
    }
  }

  /**
   * Copies one channel's main and extra settings into the controls and returns true only when that
   * channel's entry exists. A negative index or missing settings return false without a status
   * message.
   */
  private boolean loadSettings(int channelNumber){
    boolean retVal = false;
    
    //=== POPULATE SYSTEM ENCODE TAB ===

    if(channelNumber >= 0 && _deviceConfig.getSimplifyEncode() != null){
      SimplifyEncode []  encodes = _deviceConfig.getSimplifyEncode().getSimplifyEncodes();

      if(encodes != null && channelNumber < encodes.length){
        SimplifyEncode encodeSettings = encodes[channelNumber];

        EncoderConfigFormat encoder = encodeSettings.getMainFormat();
        VideoConfig videoConfig = encoder.getVideoConfig();

        // On a combo that is not editable, setSelectedItem ignores a value that is not in its
        // list, so an unmatched device string leaves the old choice showing.
        _ui.getCmbCompression().setSelectedItem(videoConfig.getCompression());
        // The combo lists mask names, so the device's resolution text is mapped to its mask before
        // selecting.
        ResolutionMask res = ResolutionMask.toResolutionMask(videoConfig.getResolution());
        if(res != null){
          _ui.getCmbResolution().setSelectedItem(res.getName());
        }
        // Set after the resolution, whose listener has already rebuilt this fps list for the
        // loaded size.
        _ui.getCmbFps().setSelectedItem(String.valueOf(videoConfig.getFps()));
        // The device bit rate is appended to the list rather than selected.
        _ui.getCmbBitRate().addItem(String.valueOf(videoConfig.getBitRate()));
        _ui.getCmbBitRateType().setSelectedItem(videoConfig.getBitRateControl());
        // The device counts quality from 1, the combo from 0: quality 3 selects index 2.
        _ui.getCmbQuality().setSelectedIndex(videoConfig.getQuality() - 1);
        _ui.getCmbIFrameInterval().setSelectedItem(String.valueOf(videoConfig.getGop()));
        _ui.getChkVideoEnable().setSelected(encoder.isVideoEnable());
        _ui.getChkAudioEnable().setSelected(encoder.isAudioEnable());


        encoder = encodeSettings.getExtraFormat();
        videoConfig = encoder.getVideoConfig();

        _ui.getCmbCompressionExtra().setSelectedItem(videoConfig.getCompression());
        res = ResolutionMask.toResolutionMask(videoConfig.getResolution());
        if(res != null){
          _ui.getCmbResolutionExtra().setSelectedItem(res.getName());
        }
        _ui.getCmbFpsExtra().setSelectedItem(String.valueOf(videoConfig.getFps()));
        _ui.getCmbBitRateExtra().addItem(String.valueOf(videoConfig.getBitRate()));
        _ui.getCmbBitRateTypeExtra().setSelectedItem(videoConfig.getBitRateControl());
        _ui.getCmbQualityExtra().setSelectedIndex(videoConfig.getQuality() - 1);
        _ui.getCmbIFrameIntervalExtra().setSelectedItem(String.valueOf(videoConfig.getGop()));
        _ui.getChkVideoEnableExtra().setSelected(encoder.isVideoEnable());
        _ui.getChkAudioEnableExtra().setSelected(encoder.isAudioEnable());

        
        retVal = true;
      }
      else{
        setFailStatusText("Unable to read configuration from device: " + getDeviceAddress());
      }
    }
    
    return retVal;
  }
  
  /**
   * Builds a new SimplifyEncode from both streams' controls, mirroring loadSettings. Each combo
   * read here must hold a selection, and fps, bit rate and I-frame interval must be whole numbers.
   */
  private SimplifyEncode fillSettings(){
    SimplifyEncode settings = new SimplifyEncode();
    EncoderConfigFormat mainFmt = new EncoderConfigFormat();
    AudioConfig audioConfig = new AudioConfig();
    // Audio bit rate, volume and sample rate are always sent as zero; only the audio enable flag
    // comes from the dialog.
    audioConfig.setBitRate(0);
    audioConfig.setMaxVolume(0);
    audioConfig.setSampleRate(0);

    VideoConfig videoConfig = new VideoConfig();
    videoConfig.setCompression(_ui.getCmbCompression().getSelectedItem().toString());
    videoConfig.setResolution(_ui.getCmbResolution().getSelectedItem().toString());
    videoConfig.setFps(Integer.parseInt(_ui.getCmbFps().getSelectedItem().toString()));
    videoConfig.setBitRateControl(_ui.getCmbBitRateType().getSelectedItem().toString());
    videoConfig.setBitRate(Integer.parseInt(_ui.getCmbBitRate().getSelectedItem().toString()));
    // Turns the 0-based combo index back into the device's 1-based quality.
    videoConfig.setQuality(_ui.getCmbQuality().getSelectedIndex() + 1);
    videoConfig.setGop(Integer.parseInt(_ui.getCmbIFrameInterval().getSelectedItem().toString()));

    mainFmt.setAudioConfig(audioConfig);
    mainFmt.setAudioEnable(_ui.getChkAudioEnable().isSelected());
    mainFmt.setVideoConfig(videoConfig);
    mainFmt.setVideoEnable(_ui.getChkVideoEnable().isSelected());

    settings.setMainFormat(mainFmt);

    EncoderConfigFormat extraFmt = new EncoderConfigFormat();
    audioConfig = new AudioConfig();
    audioConfig.setBitRate(0);
    audioConfig.setMaxVolume(0);
    audioConfig.setSampleRate(0);

    videoConfig = new VideoConfig();
    videoConfig.setCompression(_ui.getCmbCompressionExtra().getSelectedItem().toString());
    videoConfig.setResolution(_ui.getCmbResolutionExtra().getSelectedItem().toString());
    videoConfig.setFps(Integer.parseInt(_ui.getCmbFpsExtra().getSelectedItem().toString()));
    videoConfig.setBitRateControl(_ui.getCmbBitRateTypeExtra().getSelectedItem().toString());
    videoConfig.setBitRate(Integer.parseInt(_ui.getCmbBitRateExtra().getSelectedItem().toString()));
    videoConfig.setQuality(_ui.getCmbQualityExtra().getSelectedIndex() + 1);
    videoConfig.setGop(Integer.parseInt(_ui.getCmbIFrameIntervalExtra().getSelectedItem().toString()));

    extraFmt.setAudioConfig(audioConfig);
    extraFmt.setAudioEnable(_ui.getChkAudioEnableExtra().isSelected());
    extraFmt.setVideoConfig(videoConfig);
    extraFmt.setVideoEnable(_ui.getChkVideoEnableExtra().isSelected());

    settings.setExtraFormat(extraFmt);
    
    return settings;
  }

  /**
   * Replaces the stream's bit-rate list with one suggested value, frame size times fps divided by
   * FRAME_RATE_FACTOR times the quality factor, capped at the device maximum.
   */
  private void updateBitRate(boolean mainStream){
    int bitRate = 0;

    EncodeCapability  encodeCap = _deviceConfig.getEncodeCapability().getEncodeCapability();
    int maxBitRate = encodeCap.getMaxBitrate();


    JComboBox<String> cmbResolution;
    JComboBox<String> cmbBitRate;
    JComboBox<String> cmbQuality;
    JComboBox<String> cmbFps;

    if(mainStream){
      cmbResolution = _ui.getCmbResolution();
      cmbBitRate = _ui.getCmbBitRate();
      cmbQuality = _ui.getCmbQuality();
      cmbFps = _ui.getCmbFps();
    }
    else{
      cmbResolution = _ui.getCmbResolutionExtra();
      cmbBitRate = _ui.getCmbBitRateExtra();
      cmbQuality = _ui.getCmbQualityExtra();
      cmbFps = _ui.getCmbFpsExtra();
    }

    Object fpsStr = cmbFps.getSelectedItem();
    Object bitRateStr = cmbBitRate.getSelectedItem();
    Object resStr = cmbResolution.getSelectedItem();

    // Does nothing while any of these combos has no selection, as happens while lists are being
    // rebuilt.
    if(cmbFps != null && fpsStr != null && bitRateStr != null && resStr != null){
      ResolutionMask res = ResolutionMask.toResolutionMask(resStr.toString());
      if(res != null){
        QualitySetting quality = QualitySetting.toQualitySetting(cmbQuality.getSelectedIndex());

        // With no matching quality or resolution, the current bit rate is kept and only capped.
        if(quality == null){
          bitRate = Integer.valueOf(bitRateStr.toString());
        }
        else{
          double qFactor = quality.getFactor();

          int fps = Integer.parseInt(fpsStr.toString());

          long frSize = res.size(true).intValue();
          // The product is taken as a long so it cannot overflow int. Example: size 4000, 25 fps
          // and factor 2 give 100000 / 8250 * 2 ≈ 24.24, truncated to 24.
          bitRate = new Double((frSize * fps)/FRAME_RATE_FACTOR * qFactor).intValue();
        }
      }
      else{
        bitRate = Integer.valueOf(bitRateStr.toString());
      }

      cmbBitRate.removeAllItems();
      // A device maximum of 20 would turn 24 into 20.
      cmbBitRate.addItem(String.valueOf(bitRate < maxBitRate?bitRate:maxBitRate));
    }
  }
  
  /**
   * Sends the dialog's settings to the selected channel and reports the outcome on the bus; only
   * IOException is caught here.
   */
  private void applySettings(){
    try{
      SimplifyEncode settings = fillSettings();

      int channel = _ui.getCmbChannel().getSelectedIndex();

      String strChannel = _ui.getCmbChannel().getSelectedItem().toString();

      if(!"All".equals(strChannel) && channel >= 0){
        _configurator.setSimplifyEncode(channel, settings);
      }
      else{
        // "All", or no selection at all, sends the settings to channel 0xFF.
        _configurator.setSimplifyEncode(0xFF, settings);
      }
      setInfoStatusText("System Encode Settings applied !");
    }
    catch(IOException ex){
      ex.printStackTrace();
      setFailStatusText("Unable to apply System Encode Settings !");
    }
  }

  private boolean refreshSettings(){
    boolean retVal = true;
    
    // Because &= always evaluates its right side, all three fetches run even if an earlier one
    // fails.
    retVal &= _deviceConfig.updateEncodeCapability();
    retVal &= _deviceConfig.updateSimplifyEncode();
    retVal &= _deviceConfig.updateAHDEncodeL();

    if(retVal){
      // Reloads the controls only when every fetch succeeded, using whichever channel is currently
      // selected.
      retVal &= loadSettings(_ui.getCmbChannel().getSelectedIndex());

      if(retVal){
        setInfoStatusText("System Encode Settings refreshed !");
      }
      else{
        setFailStatusText("Unable to load all System Encode Settings !");
      }
    }
    else{
      setFailStatusText("Unable to refresh System Encode Settings !");
    }
    
    return retVal;
  }
  
  public void setInfoStatusText(String text) {
    // Publishes under the class's simple name, with the status method name and the text as the
    // only argument.
    bus.publish(THIS_PROVIDER, "setInfoStatusText", new Object[]{text});
  }

  public void setFailStatusText(String text){
    bus.publish(THIS_PROVIDER, "setFailStatusText", new Object[]{text});
  }
}
