/*
 * Listens for notifications from the shared notification singleton and copies a vehicle-model tag
 * serial into a RemoteControlDialog's serial number field.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.control.NotificationEventSingleton;
import com.brivonix.giga.control.NotificationListener;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.NotifyVO;

public class RemoteControlDialogAction implements NotificationListener {

   private RemoteControlDialog _remoteForm = null;

   /**
    * Constructor de clase que inicializa y se registra como listener de notificaciones
    * 
    * @param remoteForm RemoteControlDialog
    */
   public RemoteControlDialogAction(RemoteControlDialog remoteForm) {
      this._remoteForm = remoteForm;
      NotificationEventSingleton event = NotificationEventSingleton.getInstance();
      event.setNotificationListener(this);
   }

   /** {@inheritDoc} */
   @Override
   public void notificationPerformed(NotifyVO notifyVO) {
      // Other models are ignored; on a match the serial is written as lowercase hex without
      // leading zeros, e.g. 255 becomes ff, replacing any text already in the field.
      if (ControllerModelEnum.VEHICLE.getValue().intValue() == Integer.valueOf(notifyVO.getModel()).intValue()) {
         this._remoteForm.getSerialNumberField().setText(Long.toHexString(notifyVO.getTagSerial().longValue()));
      }
   }

}
