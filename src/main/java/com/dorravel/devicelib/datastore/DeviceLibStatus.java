package com.dorravel.devicelib.datastore;

public final class DeviceLibStatus extends com.google.protobuf.GeneratedMessageLite<
    DeviceLibStatus, DeviceLibStatus.Builder> implements
    DeviceLibStatusOrBuilder {
  private DeviceLibStatus() {
    lastConnectedLaserDeviceAddress_ = "";
    notificationTitle_ = "";
    notificationMessage_ = "";
    connectedGbDeviceName_ = "";
    connectedGbDeviceAddress_ = "";
    connectedGbDeviceSerial_ = "";
  }

  public static final int LAST_CONNECTED_LASER_DEVICE_ADDRESS_FIELD_NUMBER = 1;
  private java.lang.String lastConnectedLaserDeviceAddress_;
  /**
   * <code>string last_connected_laser_device_address = 1;</code>
   * @return The lastConnectedLaserDeviceAddress.
   */
  @Override
  public java.lang.String getLastConnectedLaserDeviceAddress() {
    return lastConnectedLaserDeviceAddress_;
  }
  /**
   * <code>string last_connected_laser_device_address = 1;</code>
   * @return The bytes for lastConnectedLaserDeviceAddress.
   */
  @Override
  public com.google.protobuf.ByteString
      getLastConnectedLaserDeviceAddressBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(lastConnectedLaserDeviceAddress_);
  }
  /**
   * <code>string last_connected_laser_device_address = 1;</code>
   * @param value The lastConnectedLaserDeviceAddress to set.
   */
  private void setLastConnectedLaserDeviceAddress(
      java.lang.String value) {
    value.getClass();

    lastConnectedLaserDeviceAddress_ = value;
  }
  /**
   * <code>string last_connected_laser_device_address = 1;</code>
   */
  private void clearLastConnectedLaserDeviceAddress() {

    lastConnectedLaserDeviceAddress_ = getDefaultInstance().getLastConnectedLaserDeviceAddress();
  }
  /**
   * <code>string last_connected_laser_device_address = 1;</code>
   * @param value The bytes for lastConnectedLaserDeviceAddress to set.
   */
  private void setLastConnectedLaserDeviceAddressBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    lastConnectedLaserDeviceAddress_ = value.toStringUtf8();

  }

  public static final int NOTIFICATION_ICON_ID_FIELD_NUMBER = 2;
  private int notificationIconId_;
  /**
   * <code>int32 notification_icon_id = 2;</code>
   * @return The notificationIconId.
   */
  @Override
  public int getNotificationIconId() {
    return notificationIconId_;
  }
  /**
   * <code>int32 notification_icon_id = 2;</code>
   * @param value The notificationIconId to set.
   */
  private void setNotificationIconId(int value) {

    notificationIconId_ = value;
  }
  /**
   * <code>int32 notification_icon_id = 2;</code>
   */
  private void clearNotificationIconId() {

    notificationIconId_ = 0;
  }

  public static final int NOTIFICATION_TITLE_FIELD_NUMBER = 3;
  private java.lang.String notificationTitle_;
  /**
   * <code>string notification_title = 3;</code>
   * @return The notificationTitle.
   */
  @Override
  public java.lang.String getNotificationTitle() {
    return notificationTitle_;
  }
  /**
   * <code>string notification_title = 3;</code>
   * @return The bytes for notificationTitle.
   */
  @Override
  public com.google.protobuf.ByteString
      getNotificationTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(notificationTitle_);
  }
  /**
   * <code>string notification_title = 3;</code>
   * @param value The notificationTitle to set.
   */
  private void setNotificationTitle(
      java.lang.String value) {
    value.getClass();

    notificationTitle_ = value;
  }
  /**
   * <code>string notification_title = 3;</code>
   */
  private void clearNotificationTitle() {

    notificationTitle_ = getDefaultInstance().getNotificationTitle();
  }
  /**
   * <code>string notification_title = 3;</code>
   * @param value The bytes for notificationTitle to set.
   */
  private void setNotificationTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    notificationTitle_ = value.toStringUtf8();

  }

  public static final int NOTIFICATION_MESSAGE_FIELD_NUMBER = 4;
  private java.lang.String notificationMessage_;
  /**
   * <code>string notification_message = 4;</code>
   * @return The notificationMessage.
   */
  @Override
  public java.lang.String getNotificationMessage() {
    return notificationMessage_;
  }
  /**
   * <code>string notification_message = 4;</code>
   * @return The bytes for notificationMessage.
   */
  @Override
  public com.google.protobuf.ByteString
      getNotificationMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(notificationMessage_);
  }
  /**
   * <code>string notification_message = 4;</code>
   * @param value The notificationMessage to set.
   */
  private void setNotificationMessage(
      java.lang.String value) {
    value.getClass();

    notificationMessage_ = value;
  }
  /**
   * <code>string notification_message = 4;</code>
   */
  private void clearNotificationMessage() {

    notificationMessage_ = getDefaultInstance().getNotificationMessage();
  }
  /**
   * <code>string notification_message = 4;</code>
   * @param value The bytes for notificationMessage to set.
   */
  private void setNotificationMessageBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    notificationMessage_ = value.toStringUtf8();

  }

  public static final int CONNECTED_GB_DEVICE_NAME_FIELD_NUMBER = 5;
  private java.lang.String connectedGbDeviceName_;
  /**
   * <code>string connected_gb_device_name = 5;</code>
   * @return The connectedGbDeviceName.
   */
  @Override
  public java.lang.String getConnectedGbDeviceName() {
    return connectedGbDeviceName_;
  }
  /**
   * <code>string connected_gb_device_name = 5;</code>
   * @return The bytes for connectedGbDeviceName.
   */
  @Override
  public com.google.protobuf.ByteString
      getConnectedGbDeviceNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(connectedGbDeviceName_);
  }
  /**
   * <code>string connected_gb_device_name = 5;</code>
   * @param value The connectedGbDeviceName to set.
   */
  private void setConnectedGbDeviceName(
      java.lang.String value) {
    value.getClass();

    connectedGbDeviceName_ = value;
  }
  /**
   * <code>string connected_gb_device_name = 5;</code>
   */
  private void clearConnectedGbDeviceName() {

    connectedGbDeviceName_ = getDefaultInstance().getConnectedGbDeviceName();
  }
  /**
   * <code>string connected_gb_device_name = 5;</code>
   * @param value The bytes for connectedGbDeviceName to set.
   */
  private void setConnectedGbDeviceNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    connectedGbDeviceName_ = value.toStringUtf8();

  }

  public static final int CONNECTED_GB_DEVICE_ADDRESS_FIELD_NUMBER = 6;
  private java.lang.String connectedGbDeviceAddress_;
  /**
   * <code>string connected_gb_device_address = 6;</code>
   * @return The connectedGbDeviceAddress.
   */
  @Override
  public java.lang.String getConnectedGbDeviceAddress() {
    return connectedGbDeviceAddress_;
  }
  /**
   * <code>string connected_gb_device_address = 6;</code>
   * @return The bytes for connectedGbDeviceAddress.
   */
  @Override
  public com.google.protobuf.ByteString
      getConnectedGbDeviceAddressBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(connectedGbDeviceAddress_);
  }
  /**
   * <code>string connected_gb_device_address = 6;</code>
   * @param value The connectedGbDeviceAddress to set.
   */
  private void setConnectedGbDeviceAddress(
      java.lang.String value) {
    value.getClass();

    connectedGbDeviceAddress_ = value;
  }
  /**
   * <code>string connected_gb_device_address = 6;</code>
   */
  private void clearConnectedGbDeviceAddress() {

    connectedGbDeviceAddress_ = getDefaultInstance().getConnectedGbDeviceAddress();
  }
  /**
   * <code>string connected_gb_device_address = 6;</code>
   * @param value The bytes for connectedGbDeviceAddress to set.
   */
  private void setConnectedGbDeviceAddressBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    connectedGbDeviceAddress_ = value.toStringUtf8();

  }

  public static final int CONNECTED_GB_DEVICE_SERIAL_FIELD_NUMBER = 7;
  private java.lang.String connectedGbDeviceSerial_;
  /**
   * <code>string connected_gb_device_serial = 7;</code>
   * @return The connectedGbDeviceSerial.
   */
  @Override
  public java.lang.String getConnectedGbDeviceSerial() {
    return connectedGbDeviceSerial_;
  }
  /**
   * <code>string connected_gb_device_serial = 7;</code>
   * @return The bytes for connectedGbDeviceSerial.
   */
  @Override
  public com.google.protobuf.ByteString
      getConnectedGbDeviceSerialBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(connectedGbDeviceSerial_);
  }
  /**
   * <code>string connected_gb_device_serial = 7;</code>
   * @param value The connectedGbDeviceSerial to set.
   */
  private void setConnectedGbDeviceSerial(
      java.lang.String value) {
    value.getClass();

    connectedGbDeviceSerial_ = value;
  }
  /**
   * <code>string connected_gb_device_serial = 7;</code>
   */
  private void clearConnectedGbDeviceSerial() {

    connectedGbDeviceSerial_ = getDefaultInstance().getConnectedGbDeviceSerial();
  }
  /**
   * <code>string connected_gb_device_serial = 7;</code>
   * @param value The bytes for connectedGbDeviceSerial to set.
   */
  private void setConnectedGbDeviceSerialBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    connectedGbDeviceSerial_ = value.toStringUtf8();

  }

  public static DeviceLibStatus parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DeviceLibStatus parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceLibStatus parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DeviceLibStatus parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceLibStatus parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DeviceLibStatus parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceLibStatus parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DeviceLibStatus parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeviceLibStatus parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DeviceLibStatus parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeviceLibStatus parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DeviceLibStatus parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DeviceLibStatus prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        DeviceLibStatus, Builder> implements
      DeviceLibStatusOrBuilder {
    // Construct using com.dorravel.devicelib.datastore.DeviceLibStatus.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string last_connected_laser_device_address = 1;</code>
     * @return The lastConnectedLaserDeviceAddress.
     */
    @Override
    public java.lang.String getLastConnectedLaserDeviceAddress() {
      return instance.getLastConnectedLaserDeviceAddress();
    }
    /**
     * <code>string last_connected_laser_device_address = 1;</code>
     * @return The bytes for lastConnectedLaserDeviceAddress.
     */
    @Override
    public com.google.protobuf.ByteString
        getLastConnectedLaserDeviceAddressBytes() {
      return instance.getLastConnectedLaserDeviceAddressBytes();
    }
    /**
     * <code>string last_connected_laser_device_address = 1;</code>
     * @param value The lastConnectedLaserDeviceAddress to set.
     * @return This builder for chaining.
     */
    public Builder setLastConnectedLaserDeviceAddress(
        java.lang.String value) {
      copyOnWrite();
      instance.setLastConnectedLaserDeviceAddress(value);
      return this;
    }
    /**
     * <code>string last_connected_laser_device_address = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastConnectedLaserDeviceAddress() {
      copyOnWrite();
      instance.clearLastConnectedLaserDeviceAddress();
      return this;
    }
    /**
     * <code>string last_connected_laser_device_address = 1;</code>
     * @param value The bytes for lastConnectedLaserDeviceAddress to set.
     * @return This builder for chaining.
     */
    public Builder setLastConnectedLaserDeviceAddressBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLastConnectedLaserDeviceAddressBytes(value);
      return this;
    }

    /**
     * <code>int32 notification_icon_id = 2;</code>
     * @return The notificationIconId.
     */
    @Override
    public int getNotificationIconId() {
      return instance.getNotificationIconId();
    }
    /**
     * <code>int32 notification_icon_id = 2;</code>
     * @param value The notificationIconId to set.
     * @return This builder for chaining.
     */
    public Builder setNotificationIconId(int value) {
      copyOnWrite();
      instance.setNotificationIconId(value);
      return this;
    }
    /**
     * <code>int32 notification_icon_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearNotificationIconId() {
      copyOnWrite();
      instance.clearNotificationIconId();
      return this;
    }

    /**
     * <code>string notification_title = 3;</code>
     * @return The notificationTitle.
     */
    @Override
    public java.lang.String getNotificationTitle() {
      return instance.getNotificationTitle();
    }
    /**
     * <code>string notification_title = 3;</code>
     * @return The bytes for notificationTitle.
     */
    @Override
    public com.google.protobuf.ByteString
        getNotificationTitleBytes() {
      return instance.getNotificationTitleBytes();
    }
    /**
     * <code>string notification_title = 3;</code>
     * @param value The notificationTitle to set.
     * @return This builder for chaining.
     */
    public Builder setNotificationTitle(
        java.lang.String value) {
      copyOnWrite();
      instance.setNotificationTitle(value);
      return this;
    }
    /**
     * <code>string notification_title = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearNotificationTitle() {
      copyOnWrite();
      instance.clearNotificationTitle();
      return this;
    }
    /**
     * <code>string notification_title = 3;</code>
     * @param value The bytes for notificationTitle to set.
     * @return This builder for chaining.
     */
    public Builder setNotificationTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNotificationTitleBytes(value);
      return this;
    }

    /**
     * <code>string notification_message = 4;</code>
     * @return The notificationMessage.
     */
    @Override
    public java.lang.String getNotificationMessage() {
      return instance.getNotificationMessage();
    }
    /**
     * <code>string notification_message = 4;</code>
     * @return The bytes for notificationMessage.
     */
    @Override
    public com.google.protobuf.ByteString
        getNotificationMessageBytes() {
      return instance.getNotificationMessageBytes();
    }
    /**
     * <code>string notification_message = 4;</code>
     * @param value The notificationMessage to set.
     * @return This builder for chaining.
     */
    public Builder setNotificationMessage(
        java.lang.String value) {
      copyOnWrite();
      instance.setNotificationMessage(value);
      return this;
    }
    /**
     * <code>string notification_message = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearNotificationMessage() {
      copyOnWrite();
      instance.clearNotificationMessage();
      return this;
    }
    /**
     * <code>string notification_message = 4;</code>
     * @param value The bytes for notificationMessage to set.
     * @return This builder for chaining.
     */
    public Builder setNotificationMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNotificationMessageBytes(value);
      return this;
    }

    /**
     * <code>string connected_gb_device_name = 5;</code>
     * @return The connectedGbDeviceName.
     */
    @Override
    public java.lang.String getConnectedGbDeviceName() {
      return instance.getConnectedGbDeviceName();
    }
    /**
     * <code>string connected_gb_device_name = 5;</code>
     * @return The bytes for connectedGbDeviceName.
     */
    @Override
    public com.google.protobuf.ByteString
        getConnectedGbDeviceNameBytes() {
      return instance.getConnectedGbDeviceNameBytes();
    }
    /**
     * <code>string connected_gb_device_name = 5;</code>
     * @param value The connectedGbDeviceName to set.
     * @return This builder for chaining.
     */
    public Builder setConnectedGbDeviceName(
        java.lang.String value) {
      copyOnWrite();
      instance.setConnectedGbDeviceName(value);
      return this;
    }
    /**
     * <code>string connected_gb_device_name = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearConnectedGbDeviceName() {
      copyOnWrite();
      instance.clearConnectedGbDeviceName();
      return this;
    }
    /**
     * <code>string connected_gb_device_name = 5;</code>
     * @param value The bytes for connectedGbDeviceName to set.
     * @return This builder for chaining.
     */
    public Builder setConnectedGbDeviceNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setConnectedGbDeviceNameBytes(value);
      return this;
    }

    /**
     * <code>string connected_gb_device_address = 6;</code>
     * @return The connectedGbDeviceAddress.
     */
    @Override
    public java.lang.String getConnectedGbDeviceAddress() {
      return instance.getConnectedGbDeviceAddress();
    }
    /**
     * <code>string connected_gb_device_address = 6;</code>
     * @return The bytes for connectedGbDeviceAddress.
     */
    @Override
    public com.google.protobuf.ByteString
        getConnectedGbDeviceAddressBytes() {
      return instance.getConnectedGbDeviceAddressBytes();
    }
    /**
     * <code>string connected_gb_device_address = 6;</code>
     * @param value The connectedGbDeviceAddress to set.
     * @return This builder for chaining.
     */
    public Builder setConnectedGbDeviceAddress(
        java.lang.String value) {
      copyOnWrite();
      instance.setConnectedGbDeviceAddress(value);
      return this;
    }
    /**
     * <code>string connected_gb_device_address = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearConnectedGbDeviceAddress() {
      copyOnWrite();
      instance.clearConnectedGbDeviceAddress();
      return this;
    }
    /**
     * <code>string connected_gb_device_address = 6;</code>
     * @param value The bytes for connectedGbDeviceAddress to set.
     * @return This builder for chaining.
     */
    public Builder setConnectedGbDeviceAddressBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setConnectedGbDeviceAddressBytes(value);
      return this;
    }

    /**
     * <code>string connected_gb_device_serial = 7;</code>
     * @return The connectedGbDeviceSerial.
     */
    @Override
    public java.lang.String getConnectedGbDeviceSerial() {
      return instance.getConnectedGbDeviceSerial();
    }
    /**
     * <code>string connected_gb_device_serial = 7;</code>
     * @return The bytes for connectedGbDeviceSerial.
     */
    @Override
    public com.google.protobuf.ByteString
        getConnectedGbDeviceSerialBytes() {
      return instance.getConnectedGbDeviceSerialBytes();
    }
    /**
     * <code>string connected_gb_device_serial = 7;</code>
     * @param value The connectedGbDeviceSerial to set.
     * @return This builder for chaining.
     */
    public Builder setConnectedGbDeviceSerial(
        java.lang.String value) {
      copyOnWrite();
      instance.setConnectedGbDeviceSerial(value);
      return this;
    }
    /**
     * <code>string connected_gb_device_serial = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearConnectedGbDeviceSerial() {
      copyOnWrite();
      instance.clearConnectedGbDeviceSerial();
      return this;
    }
    /**
     * <code>string connected_gb_device_serial = 7;</code>
     * @param value The bytes for connectedGbDeviceSerial to set.
     * @return This builder for chaining.
     */
    public Builder setConnectedGbDeviceSerialBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setConnectedGbDeviceSerialBytes(value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.dorravel.devicelib.datastore.DeviceLibStatus();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "lastConnectedLaserDeviceAddress_",
            "notificationIconId_",
            "notificationTitle_",
            "notificationMessage_",
            "connectedGbDeviceName_",
            "connectedGbDeviceAddress_",
            "connectedGbDeviceSerial_",
          };
          java.lang.String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0208" +
              "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.dorravel.devicelib.datastore.DeviceLibStatus> parser = PARSER;
        if (parser == null) {
          synchronized (com.dorravel.devicelib.datastore.DeviceLibStatus.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.dorravel.devicelib.datastore.DeviceLibStatus>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.dorravel.devicelib.datastore.DeviceLibStatus DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DeviceLibStatus();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DeviceLibStatus.class, DEFAULT_INSTANCE);
  }

  public static DeviceLibStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DeviceLibStatus> PARSER;

  public static com.google.protobuf.Parser<DeviceLibStatus> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
