/*
 * Delegates certificate checks to the platform's default X509 trust manager, taken at construction
 * from the SunJSSE SunX509 factory loaded with the default trust store. Client chains are checked
 * by that delegate alone. When the delegate rejects a server chain, each certificate's subject is
 * offered to the subclass's requestCertificateTrust. The chain is then accepted only if every
 * subject is approved.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.ssl;

import java.security.KeyStore;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class SslTrustManager implements X509TrustManager
{
    private X509TrustManager _sunTrustManager = null;
    
    public SslTrustManager() throws SslException
    {
        initTrustManager();
    }
    
    public void initTrustManager() throws SslException
    {
        try
        {
            TrustManagerFactory managerFactory = TrustManagerFactory.getInstance("SunX509", "SunJSSE");
        
            // A null KeyStore makes the factory load the JVM's default trust store.
            managerFactory.init( (KeyStore) null);  

            for(TrustManager nextManager : managerFactory.getTrustManagers() )
            {
                if( nextManager instanceof X509TrustManager)
                {
                    // The first X509TrustManager the factory returns becomes the delegate for all
                    // checks below.
                    _sunTrustManager = (X509TrustManager) nextManager;
                    return;
                }
            }
            
            throw new SslException("Unable to find a suitable trust manager !");
        }
        catch( Exception ex )
        {
            throw new SslException("Failed to find a suitable trust manager: ", ex);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException
    {
        try
        {
            _sunTrustManager.checkClientTrusted(x509Certificates, authType);
        }
        catch( CertificateException ex )
        {
            throw ex;
        }
        
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException
    {
        try
        {
            _sunTrustManager.checkServerTrusted(x509Certificates, authType);   
        }
        catch( CertificateException ex )
        {
            for( X509Certificate nextCertificate : x509Certificates )
            {
                // Asks once per certificate in chain order and stops at the first refusal. For
                // example, a three-certificate chain whose second subject is refused throws after
                // two requests.
                if( !requestCertificateTrust( nextCertificate.getSubjectDN() ) )
                    throw new CertificateException("The certificate was not trusted !");
            }
        }    
    }
    
    protected abstract boolean requestCertificateTrust(Principal principal);

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        // Returns null only when no delegate has been set.
        return ( _sunTrustManager != null ) ? _sunTrustManager.getAcceptedIssuers() : null;
    }
}
