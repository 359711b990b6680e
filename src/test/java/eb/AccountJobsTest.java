/*
 * Starts one account server on a free port, looks up both homes through JNDI over IIOP, and runs
 * each job against each home as a remote client would. The homes live for the whole class and keep
 * every account made, so tests draw fresh numbers from a shared counter instead of cleaning up.
 * One test instead builds homes directly in this JVM to check that each object is joined to its
 * generated tie.
 */
package eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.objectweb.jonas_gen.eb.JOnASAccountExpl952547949Home;
import org.objectweb.jonas_gen.eb.JOnASAccountImpl_408171955Home;
import org.objectweb.jonas_gen.eb._JOnASAccountExpl952547949Home_Tie;
import org.objectweb.jonas_gen.eb._JOnASAccountExpl952547949Remote_Tie;
import org.objectweb.jonas_gen.eb._JOnASAccountImpl_408171955Home_Tie;
import org.objectweb.jonas_gen.eb._JOnASAccountImpl_408171955Remote_Tie;
import org.omg.CORBA.BAD_OPERATION;

/** Each job of the account server, called over IIOP on both homes as a client calls it. */
public class AccountJobsTest {

    /**
     * Index 0 is AccountExplHome and index 1 is AccountImplHome; startServer sets the array once.
     */
    private static AccountHome[] homes;
    /**
     * Holds the next unused account number; tests take numbers with nextNumber++ so no two tests
     * reuse a number on the shared homes.
     */
    private static int nextNumber = 100;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Opening a socket on port 0 makes the OS pick a free port, which is read and then
        // released for the ORB to listen on.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AccountServer.start(port);
        Hashtable<String, String> env = new Hashtable<>();
        // CNCtxFactory is the JDK's CosNaming JNDI provider, so lookups go to the naming service
        // that AccountServer.start created on this port.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.cosnaming.CNCtxFactory");
        env.put(Context.PROVIDER_URL, "iiop://localhost:" + port);
        Context naming = new InitialContext(env);
        // narrow, not a plain cast, turns each looked-up CORBA reference into a stub that
        // implements AccountHome.
        homes = new AccountHome[] {
            (AccountHome) PortableRemoteObject.narrow(naming.lookup("AccountExplHome"), AccountHome.class),
            (AccountHome) PortableRemoteObject.narrow(naming.lookup("AccountImplHome"), AccountHome.class)
        };
    }

    /**
     * Elements of findAllAccounts arrive as plain references and must be narrowed before Account
     * methods can be called on them.
     */
    private static Account narrow(Object reference) {
        return (Account) PortableRemoteObject.narrow(reference, Account.class);
    }

    @Test
    public void homesAndAccountsAreJoinedToTheirGeneratedTies() throws Exception {
        // The homes are made locally rather than looked up, so Util.getTie sees the real objects;
        // being fresh homes, they can reuse number 1 without clashing with the server's accounts.
        JOnASAccountExpl952547949Home expl = new JOnASAccountExpl952547949Home();
        JOnASAccountImpl_408171955Home impl = new JOnASAccountImpl_408171955Home();
        assertSame(_JOnASAccountExpl952547949Home_Tie.class, Util.getTie(expl).getClass());
        assertSame(_JOnASAccountImpl_408171955Home_Tie.class, Util.getTie(impl).getClass());
        // create registers the new account with a tie too, so the account's tie class is checked
        // as well as the home's.
        assertSame(_JOnASAccountExpl952547949Remote_Tie.class, Util.getTie(expl.create(1, "a", 0)).getClass());
        assertSame(_JOnASAccountImpl_408171955Remote_Tie.class, Util.getTie(impl.create(1, "a", 0)).getClass());
    }

    @Test
    public void createOpensAnAccountOnceForEachNumber() throws Exception {
        for (AccountHome home : homes) {
            int number = nextNumber++;
            Account account = home.create(number, "Ann", 12.5);
            assertEquals(number, account.getNumber());
            assertEquals("Ann", account.getCustomer());
            assertEquals(12.5, account.getBalance(), 0);
            try {
                // The second create reuses the number with other values, and the home must refuse
                // it rather than replace Ann's account.
                home.create(number, "Bob", 0);
                fail("number in use");
            } catch (DuplicateKeyException expected) {
            }
        }
    }

    @Test
    public void findersFindAnAccountOrSayNotFound() throws Exception {
        for (AccountHome home : homes) {
            int number = nextNumber++;
            home.create(number, "Cid", 1);
            assertEquals("Cid", home.findByNumber(number).getCustomer());
            // findByPrimaryKey takes an Integer; the int is autoboxed, so both finders look up the
            // same key.
            assertEquals("Cid", home.findByPrimaryKey(number).getCustomer());
            try {
                // -1 is never handed out, because nextNumber starts at 100 and only grows.
                home.findByNumber(-1);
                fail("unknown number");
            } catch (ObjectNotFoundException expected) {
            }
            try {
                home.findByPrimaryKey(-1);
                fail("unknown key");
            } catch (ObjectNotFoundException expected) {
            }
        }
    }

    @Test
    public void findAllAccountsListsTheHomesAccounts() throws Exception {
        for (AccountHome home : homes) {
            int first = nextNumber++;
            int second = nextNumber++;
            home.create(first, "Dee", 1);
            home.create(second, "Eve", 2);
            List<Integer> numbers = new ArrayList<>();
            for (Enumeration all = home.findAllAccounts(); all.hasMoreElements();) {
                numbers.add(narrow(all.nextElement()).getNumber());
            }
            // Only containment is checked, because the home also holds accounts made by tests that
            // ran earlier.
            assertTrue(numbers.contains(first));
            assertTrue(numbers.contains(second));
        }
    }

    @Test
    public void homeRemovesByKeyAndByHandleButNotAnUnknownKey() throws Exception {
        for (AccountHome home : homes) {
            int byKey = nextNumber++;
            int byHandle = nextNumber++;
            home.create(byKey, "Fay", 1);
            Account account = home.create(byHandle, "Gus", 1);
            // remove(Object) needs the key as the boxed Integer, the home's primary key class.
            home.remove(Integer.valueOf(byKey));
            home.remove(account.getHandle());
            for (int number : new int[] {byKey, byHandle}) {
                try {
                    home.findByNumber(number);
                    fail("removed");
                } catch (ObjectNotFoundException expected) {
                }
            }
            try {
                // A second removal of the same key must fail with RemoveException instead of
                // passing silently.
                home.remove(Integer.valueOf(byKey));
                fail("unknown key");
            } catch (RemoveException expected) {
            }
        }
    }

    @Test
    public void metaDataAndHomeHandleDescribeThisHome() throws Exception {
        for (AccountHome home : homes) {
            int number = nextNumber++;
            home.create(number, "Hal", 1);
            // The meta data must report the interfaces and key class the home was built with, and
            // must say entity, not session.
            EJBMetaData metaData = home.getEJBMetaData();
            assertSame(AccountHome.class, metaData.getHomeInterfaceClass());
            assertSame(Account.class, metaData.getRemoteInterfaceClass());
            assertSame(Integer.class, metaData.getPrimaryKeyClass());
            assertFalse(metaData.isSession());
            // The home reached through the meta data and the home reached through the home handle
            // must both be the live home, so each finds the account just made.
            AccountHome described = (AccountHome) PortableRemoteObject.narrow(metaData.getEJBHome(), AccountHome.class);
            assertEquals("Hal", described.findByNumber(number).getCustomer());
            AccountHome handled = (AccountHome) PortableRemoteObject.narrow(home.getHomeHandle().getEJBHome(), AccountHome.class);
            assertEquals("Hal", handled.findByNumber(number).getCustomer());
        }
    }

    @Test
    public void changesAreSeenByLaterFinds() throws Exception {
        for (AccountHome home : homes) {
            int number = nextNumber++;
            Account account = home.create(number, "Ivy", 1);
            // The setters run on the server object, so a fresh find must return the same changed
            // state.
            account.setCustomer("Jon");
            account.setBalance(99.75);
            Account found = home.findByNumber(number);
            assertEquals("Jon", found.getCustomer());
            assertEquals(99.75, found.getBalance(), 0);
        }
    }

    @Test
    public void accountKnowsItsKeyHomeHandleAndIdentity() throws Exception {
        // The same number is used in both homes on purpose: each home has its own map, so both
        // creates succeed.
        int number = nextNumber++;
        Account[] twins = new Account[homes.length];
        for (int i = 0; i < homes.length; i++) {
            AccountHome home = homes[i];
            Account account = twins[i] = home.create(number, "Kim", 1);
            // A second account in the same home gives isIdentical a negative case.
            Account other = home.create(nextNumber++, "Lee", 1);
            assertEquals(Integer.valueOf(number), account.getPrimaryKey());
            AccountHome itsHome = (AccountHome) PortableRemoteObject.narrow(account.getEJBHome(), AccountHome.class);
            assertTrue(itsHome.findByNumber(number).isIdentical(account));
            assertEquals(number, narrow(account.getHandle().getEJBObject()).getNumber());
            assertTrue(account.isIdentical(home.findByNumber(number)));
            assertFalse(account.isIdentical(other));
        }
        // The same number and key in two homes still make two different entities.
        assertFalse(twins[0].isIdentical(twins[1]));
    }

    @Test
    public void removedAccountAnswersNoSuchObject() throws Exception {
        for (AccountHome home : homes) {
            Account account = home.create(nextNumber++, "Max", 1);
            // After remove, the account's server object is gone, so calls through the old stub
            // fail with NoSuchObjectException.
            account.remove();
            try {
                account.getNumber();
                fail("removed");
            } catch (NoSuchObjectException expected) {
            }
        }
    }

    @Test
    public void unknownOperationIsBadOperation() throws Exception {
        for (AccountHome home : homes) {
            Account account = home.create(nextNumber++, "Ned", 1);
            // Each target is a stub and so a CORBA object, which lets a raw dynamic request name
            // an operation that neither tie knows; both must answer BAD_OPERATION.
            for (Object target : new Object[] {home, account}) {
                try {
                    ((org.omg.CORBA.Object) target)._request("noSuchOperation").invoke();
                    fail("unknown operation");
                } catch (BAD_OPERATION expected) {
                }
            }
        }
    }
}
