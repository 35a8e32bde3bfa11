/*
 * Carries one mail as public fields and builds from the host the session properties a JavaMail
 * sender needs.
 */
package com.hc.friendtrack.bean;

import java.util.Properties;

/** One mail to send over SMTP: account, addresses, server, subject and HTML content. */
public class MailInfo {
    public String userName;
    public String password;
    public String fromAddress;
    public String toAddress;
    public String mailServerHost;
    public String subject;
    public String content;

    /** The JavaMail session settings: SMTP with login at the mail server. */
    public Properties getProperties() {
        Properties p = new Properties();
        p.put("mail.transport.protocol", "smtp");
        // Properties.put rejects a null value, so mailServerHost must be set before this is
        // called.
        p.put("mail.smtp.host", mailServerHost);
        p.put("mail.smtp.auth", "true");
        return p;
    }
}
