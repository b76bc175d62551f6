package com.sap.xscript.data;

/**
 * The error a data service sends back, as read from a JSON or Atom error document. Every field is
 * null until set; details holds the nested error responses, and innerDetails the text of the
 * service's inner error, not interpreted.
 */
public class ErrorResponse {
    private String code_;
    private String message_;
    private String language_;
    private String target_;
    private ErrorResponseList details_;
    private String innerDetails_;

    public String getCode() {
        return code_;
    }

    public ErrorResponseList getDetails() {
        return details_;
    }

    public String getInnerDetails() {
        return innerDetails_;
    }

    public String getLanguage() {
        return language_;
    }

    public String getMessage() {
        return message_;
    }

    public String getTarget() {
        return target_;
    }

    public void setCode(String value) {
        code_ = value;
    }

    public void setDetails(ErrorResponseList value) {
        details_ = value;
    }

    public void setInnerDetails(String value) {
        innerDetails_ = value;
    }

    public void setLanguage(String value) {
        language_ = value;
    }

    public void setMessage(String value) {
        message_ = value;
    }

    public void setTarget(String value) {
        target_ = value;
    }
}
