package eb;

import java.util.Properties;

import javax.rmi.PortableRemoteObject;

import org.objectweb.jonas_gen.eb.JOnASAccountExpl952547949Home;
import org.objectweb.jonas_gen.eb.JOnASAccountImpl_408171955Home;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POAHelper;

import com.sun.corba.se.impl.naming.cosnaming.TransientNameService;

/**
 * Starts the account server: an ORB on this machine with its transient naming service, and both
 * deployments of the account home bound in it as AccountExplHome and AccountImplHome.
 */
public final class AccountServer {

    static {
        // No compiled client stubs exist: stubs are made at run time, which must be chosen
        // before any ORB class loads.
        System.setProperty("com.sun.CORBA.ORBUseDynamicStub", "true");
    }

    private AccountServer() {
    }

    public static void main(String[] args) throws Exception {
        // The port defaults to 1050. A first argument that is not a number throws
        // NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1050;
        ORB orb = start(port);
        System.out.println("Account server listening on iiop://localhost:" + port);
        // Blocks this thread and serves requests until the ORB shuts down.
        orb.run();
    }

    /** Starts the ORB on the port, with its naming service, and binds both homes. */
    public static ORB start(int port) throws Exception {
        Properties props = new Properties();
        props.setProperty("com.sun.CORBA.ORBServerHost", "localhost");
        props.setProperty("com.sun.CORBA.ORBServerPort", Integer.toString(port));
        ORB orb = ORB.init(new String[0], props);
        // The name service must exist before NameService is resolved below. The cast works only on
        // the JDK's own ORB implementation.
        new TransientNameService((com.sun.corba.se.spi.orb.ORB) orb);
        // Until the root POA manager is activated, calls to the bound objects are held and not
        // answered.
        POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();

        NamingContextExt naming = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        // rebind replaces an earlier binding of the same name instead of failing.
        naming.rebind(naming.to_name("AccountExplHome"),
                (org.omg.CORBA.Object) PortableRemoteObject.toStub(new JOnASAccountExpl952547949Home()));
        naming.rebind(naming.to_name("AccountImplHome"),
                (org.omg.CORBA.Object) PortableRemoteObject.toStub(new JOnASAccountImpl_408171955Home()));
        return orb;
    }
}
