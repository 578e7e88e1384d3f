/*
 * States shown on screen for the certificate install and Wi-Fi connect steps.
 */
package com.sybera.customer;

enum ConnectStatus
{
  SUCCESS,  FAIL,  PROGRESS;

  private ConnectStatus() {}
}
