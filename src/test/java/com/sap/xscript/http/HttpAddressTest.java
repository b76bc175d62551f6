/*
 * Checks that HttpAddress splits absolute and relative addresses into scheme, authority, host,
 * port, path, query and fragment. It also checks that toString prints them back and that bad input
 * is rejected with HttpException.
 */
package com.sap.xscript.http;

import static org.junit.Assert.*;

import org.junit.Test;

public class HttpAddressTest
{
    /**
     * All seven parts are joined with "|" so one string comparison checks them. A relative address
     * shows a null authority and port 0.
     */
    private static String parts(HttpAddress a)
    {
        return a.getScheme() + "|" + a.getAuthority() + "|" + a.getHost() + "|" + a.getPort() + "|"
            + a.getPath() + "|" + a.getQuery() + "|" + a.getFragment();
    }

    @Test
    public void parsesAndPrintsAddresses()
    {
        HttpAddress a = HttpAddress.parse("http://host:8080/svc/Orders?$top=2#part");
        assertTrue(a.getAbsolute());
        // The query keeps its leading "?" and the fragment its "#".
        assertEquals("http|host:8080|host|8080|/svc/Orders|?$top=2|#part", parts(a));
        assertEquals("/svc/Orders?$top=2", a.pathAndQuery());
        assertEquals("http://host:8080/svc/Orders?$top=2#part", a.toString());

        // Passing false lets a relative address parse, whereas "a/b" with true throws in
        // badAddressesThrow.
        HttpAddress r = HttpAddress.parse("svc/Orders?x=1#f", false);
        assertFalse(r.getAbsolute());
        assertEquals("|null||0|svc/Orders|?x=1|#f", parts(r));
        assertEquals("svc/Orders?x=1#f", r.toString());
    }

    @Test
    public void portsHostsQueriesAndFragments()
    {
        // With no port, the scheme's default of 443 is used, and an empty path becomes "/".
        assertEquals("https|h|h|443|/||", parts(HttpAddress.parse("https://h")));
        assertEquals("https://h/", HttpAddress.parse("https://h").toString());
        // An IPv6 host keeps its brackets, and the port is read after the closing bracket.
        assertEquals("http|[::1]|[::1]|80|/a||", parts(HttpAddress.parse("http://[::1]/a")));
        assertEquals("http|[::1]:81|[::1]|81|/a||", parts(HttpAddress.parse("http://[::1]:81/a")));
        // "?" inside the fragment and "://" inside the query are not structure.
        assertEquals("http|h|h|80|/p|?a=?b|#c?d", parts(HttpAddress.parse("http://h/p?a=?b#c?d")));
        assertEquals("|null||0|p|?u=http://h|", parts(HttpAddress.parse("p?u=http://h", false)));
        assertTrue(HttpAddress.isAbsolute("p?u=http://h"));
        assertTrue(HttpAddress.isRelative("/p"));
        // Without an authority, the host and port are printed.
        HttpAddress b = new HttpAddress();
        b.setAbsolute(true);
        b.setScheme("http");
        b.setHost("h");
        b.setPort(81);
        b.setPath("/x");
        assertEquals("http://h:81/x", b.toString());
    }

    @Test
    public void badAddressesThrow()
    {
        // Each pair is the text and the second parse argument. An ftp scheme, an empty host, a
        // non-numeric port and port 0 throw even with false.
        String[][] cases = { { "a/b", "true" }, { "ftp://h/", "false" }, { "http://:80/", "false" },
            { "http://h:abc/", "false" }, { "http://h:0/", "false" } };
        for (String[] c : cases)
        {
            try
            {
                HttpAddress.parse(c[0], Boolean.parseBoolean(c[1]));
                fail(c[0]);
            }
            catch (HttpException expected) { }
        }
    }
}
