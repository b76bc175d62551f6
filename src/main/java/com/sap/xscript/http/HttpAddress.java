/*
 * Splits an http or https address into scheme, authority, host, port, path, query and fragment,
 * and joins the parts back into strings. parse works from the end inward: it strips the fragment,
 * then the query, then splits the scheme at "://", takes the authority up to the next slash and
 * reads a port after its last colon. It then hands the results to create, which fills a new
 * instance through the setters. The string builders read only through the getters and turn null
 * parts into empty text.
 */
package com.sap.xscript.http;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.NumberParser;
import com.sap.xscript.core.SchemaFormat;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;

public class HttpAddress
{
    /**
     * True only for addresses parsed with a scheme separator; schemeAndAuthority yields an empty
     * string while this is false.
     */
    private boolean absolute_;
    /**
     * Raw text between "://" and the path, including any port; null for relative parse results and
     * for a new instance.
     */
    private String authority_;
    private String fragment_;
    private String host_;
    private String path_;
    /**
     * The explicit port if one is given, else 80 or 443 from the scheme; 0 for relative addresses.
     */
    private int port_;
    private String query_;
    private String scheme_;

    /**
     * Path, query, fragment and authority stay null here, which is why the string builders below
     * replace nulls with empty text.
     */
    public HttpAddress()
    {
        absolute_ = false;
        scheme_ = "";
        host_ = "";
        port_ = 0;
    }

    // PUBLIC EXPRESSION METHODS `================================================================

    public boolean getAbsolute() { return absolute_; }
    public String getAuthority() { return authority_; }
    public String getFragment() { return fragment_; }
    public String getHost() { return host_; }
    public String getPath() { return path_; }
    public int getPort() { return port_; }
    public String getQuery() { return query_; }
    public String getScheme() { return scheme_; }

    public static boolean isAbsolute(String address)
    {
        // Matches "://" anywhere in the string, not only at the start.
        return StringFunction.indexOf(address, "://") != -1;
    }

    public static boolean isRelative(String address)
    {
        return !isAbsolute(address);
    }

    public static HttpAddress parse(String value)
    {
        // Strict form: an address without a scheme throws instead of becoming relative.
        return parse(value, true);
    }

    public static HttpAddress parse(String value, boolean asserts)
    {
        String remaining = value;
        String fragment = "";
        // The fragment is removed first, so a '?' inside it stays part of the fragment; the
        // fragment keeps its leading '#'.
        int fpos = StringFunction.indexOf(remaining, "#");
        if (fpos != -1)
        {
            fragment = StringFunction.substring(remaining, fpos);
            remaining = StringFunction.substring(remaining, 0, fpos);
        }
        String query = "";
        int qpos = StringFunction.indexOf(remaining, "?");
        if (qpos != -1)
        {
            // The query keeps its leading '?', so joining path, query and fragment restores the
            // original tail.
            query = StringFunction.substring(remaining, qpos);
            remaining = StringFunction.substring(remaining, 0, qpos);
        }
        int colon = StringFunction.indexOf(remaining, "://");
        String scheme, authority, host, path;
        int port;
        if (colon == -1)
        {
            if (asserts) throw HttpException.withMessage("Missing URL scheme.");
            // With asserts off, the whole remainder becomes a relative path with an empty host and
            // scheme and a null authority.
            return create(remaining, false, "", null, query, 0, "", fragment);
        }
        scheme = StringFunction.substring(remaining, 0, colon);
        // Only http and https pass, even when asserts is false, and each sets the default port.
        if (StringOperator.equal(scheme, "http")) port = 80;
        else if (StringOperator.equal(scheme, "https")) port = 443;
        else throw HttpException.withMessage(CharBuffer.append3("Unsupported URL scheme: ", scheme, "."));
        // The search starts past "://" so that separator's own slashes are not taken as the path
        // start.
        int slash = StringFunction.indexOf(remaining, "/", colon + 3);
        if (slash == -1)
            slash = remaining.length();
        authority = StringFunction.substring(remaining, colon + 3, slash);
        path = StringFunction.substring(remaining, slash);
        // Example: for "[::1]" the last colon is followed by "]", so the host is the whole
        // authority; for "[::1]:8080" it is not, giving host "[::1]" and port 8080.
        colon = StringFunction.lastIndexOf(authority, ":");
        // A colon before a closing bracket belongs to an IPv6 literal, not to a port.
        if (colon == -1 || StringFunction.indexOf(authority, "]", colon) != -1)
            host = authority;
        else
        {
            host = StringFunction.substring(authority, 0, colon);
            String p = StringFunction.substring(authority, colon + 1);
            // Port text that is not an integer becomes 0, which the check below rejects, as it
            // does an explicit port of 0.
            if (NumberParser.isInt(p)) port = SchemaFormat.toInt(p);
            else port = 0;
            if (host.length() == 0 || port == 0)
                throw HttpException.withMessage(CharBuffer.append2("Invalid authority: ", authority));
        }
        if (path.length() == 0) path = "/";
        return create(path, true, host, authority, query, port, scheme, fragment);
    }

    public String pathAndQuery()
    {
        return CharBuffer.append2(getPath() == null ? "" : getPath(),
            getQuery() == null ? "" : getQuery());
    }

    public String schemeAndAuthority()
    {
        // Prefers the raw authority; when that is null on an absolute address, the text is rebuilt
        // from host and port, so the port always appears.
        return !getAbsolute() ? "" : (getAuthority() != null) ?
            CharBuffer.append3(getScheme(), "://", getAuthority()) :
            CharBuffer.append5(getScheme(), "://", getHost(), ":", IntFunction.toString(getPort()));
    }

    public void setAbsolute(boolean value) { absolute_ = value; }
    public void setAuthority(String value) { authority_ = value; }
    public void setFragment(String value) { fragment_ = value; }
    public void setHost(String value) { host_ = value; }
    public void setPath(String value) { path_ = value; }
    public void setPort(int value) { port_ = value; }
    public void setQuery(String value) { query_ = value; }
    public void setScheme(String value) { scheme_ = value; }

    @Override
    public String toString()
    {
        return CharBuffer.append4(schemeAndAuthority(), getPath() == null ? "" : getPath(),
            getQuery() == null ? "" : getQuery(), getFragment() == null ? "" : getFragment());
    }

    // PRIVATE EXPRESSION METHODS `--------------------`========================================

    private static HttpAddress create(String path, boolean absolute, String host, String authority,
        String query, int port, String scheme, String fragment)
    {
        HttpAddress result = new HttpAddress();
        result.setPath(path);
        result.setAbsolute(absolute);
        result.setHost(host);
        result.setAuthority(authority);
        result.setQuery(query);
        result.setPort(port);
        result.setScheme(scheme);
        result.setFragment(fragment);
        return result;
    }
}
