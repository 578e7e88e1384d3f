package com.sybera.customer.api;

/**
 * Immutable holder for one balance notice as parsed by CustomerApi.getBalanceNotification. It
 * carries the text, the byte counts, the expiry and data pack label, and whether a widget should
 * be refreshed.
 */
public class BalanceNotification
{
  private final String title;
  private final String content;
  /**
   * Byte counts come from optInt, so each is 0 when its field is absent.
   */
  private final int bytesLeft;
  private final int totalBytes;
  private final String futureExpiration;
  private final String dataPackType;
  private final boolean shouldUpdateWidget;

  public BalanceNotification(String title, String content, int bytesLeft, int totalBytes, String futureExpiration, String dataPackType, boolean shouldUpdateWidget)
  {
    this.title = title;
    this.content = content;
    this.bytesLeft = bytesLeft;
    this.totalBytes = totalBytes;
    this.futureExpiration = futureExpiration;
    this.dataPackType = dataPackType;
    this.shouldUpdateWidget = shouldUpdateWidget;
  }

  public int getBytesLeft()
  {
    return this.bytesLeft;
  }

  public int getTotalBytes()
  {
    return this.totalBytes;
  }

  public String getContent()
  {
    return this.content;
  }

  /**
   * The literal text "null" maps back to null, since optString renders a JSON null that way.
   */
  public String getDataPackType()
  {
    return "null".equals(this.dataPackType) ? null : this.dataPackType;
  }

  /**
   * Same "null" text mapping as getDataPackType.
   */
  public String getFutureExpiration()
  {
    return "null".equals(this.futureExpiration) ? null : this.futureExpiration;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isShouldUpdateWidget() {
    return this.shouldUpdateWidget;
  }
}
