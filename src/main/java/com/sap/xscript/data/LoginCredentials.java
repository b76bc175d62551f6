/*
 * Holds a mutable user name and password pair; getBasic fills both through the setters, and either
 * one can be replaced later.
 */
package com.sap.xscript.data;

/**
 * Holds a user name and password for basic login.
 */
public class LoginCredentials {

  public static LoginCredentials getBasic(String username, String password) {
    return create(username, password);
  }

  public String getPassword() {
    return password_;
  }

  public String getUsername() {
    return username_;
  }

  public void setPassword(String value) {
    password_ = value;
  }

  public void setUsername(String value) {
    username_ = value;
  }

  private static LoginCredentials create(String username, String password) {
    LoginCredentials x = new LoginCredentials();
    x.setUsername(username);
    x.setPassword(password);
    return x;
  }

  /**
   * Both fields start as empty strings, so the getters return an empty string rather than null
   * until a setter stores another value.
   */
  private String username_ = "";

  private String password_ = "";

}
