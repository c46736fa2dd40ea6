package com.dorravel.devicelib.datastore;

/**
 * Read-only view that both DeviceLibStatus and its Builder implement, so code can read from
 * either. These fields have no has-methods: an unset string reads as "" and the icon id as 0, the
 * same as values set explicitly. Each *Bytes getter encodes the String as UTF-8 again on every
 * call.
 */
public interface DeviceLibStatusOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string last_connected_laser_device_address = 1;</code>
   * @return The lastConnectedLaserDeviceAddress.
   */
  java.lang.String getLastConnectedLaserDeviceAddress();
  /**
   * <code>string last_connected_laser_device_address = 1;</code>
   * @return The bytes for lastConnectedLaserDeviceAddress.
   */
  com.google.protobuf.ByteString
      getLastConnectedLaserDeviceAddressBytes();

  /**
   * <code>int32 notification_icon_id = 2;</code>
   * @return The notificationIconId.
   */
  int getNotificationIconId();

  /**
   * <code>string notification_title = 3;</code>
   * @return The notificationTitle.
   */
  java.lang.String getNotificationTitle();
  /**
   * <code>string notification_title = 3;</code>
   * @return The bytes for notificationTitle.
   */
  com.google.protobuf.ByteString
      getNotificationTitleBytes();

  /**
   * <code>string notification_message = 4;</code>
   * @return The notificationMessage.
   */
  java.lang.String getNotificationMessage();
  /**
   * <code>string notification_message = 4;</code>
   * @return The bytes for notificationMessage.
   */
  com.google.protobuf.ByteString
      getNotificationMessageBytes();

  /**
   * <code>string connected_gb_device_name = 5;</code>
   * @return The connectedGbDeviceName.
   */
  java.lang.String getConnectedGbDeviceName();
  /**
   * <code>string connected_gb_device_name = 5;</code>
   * @return The bytes for connectedGbDeviceName.
   */
  com.google.protobuf.ByteString
      getConnectedGbDeviceNameBytes();

  /**
   * <code>string connected_gb_device_address = 6;</code>
   * @return The connectedGbDeviceAddress.
   */
  java.lang.String getConnectedGbDeviceAddress();
  /**
   * <code>string connected_gb_device_address = 6;</code>
   * @return The bytes for connectedGbDeviceAddress.
   */
  com.google.protobuf.ByteString
      getConnectedGbDeviceAddressBytes();

  /**
   * <code>string connected_gb_device_serial = 7;</code>
   * @return The connectedGbDeviceSerial.
   */
  java.lang.String getConnectedGbDeviceSerial();
  /**
   * <code>string connected_gb_device_serial = 7;</code>
   * @return The bytes for connectedGbDeviceSerial.
   */
  com.google.protobuf.ByteString
      getConnectedGbDeviceSerialBytes();
}
