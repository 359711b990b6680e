package eb;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface of the Account entity bean: opens accounts and finds them.
 */
public interface AccountHome extends EJBHome {

    /**
     * Throws DuplicateKeyException, a CreateException, if this home already holds an account under
     * the number.
     */
    Account create(int number, String customer, double balance) throws CreateException, RemoteException;

    /**
     * Finds the same account as findByPrimaryKey; an unknown number gives ObjectNotFoundException.
     */
    Account findByNumber(int number) throws FinderException, RemoteException;

    Account findByPrimaryKey(Integer primaryKey) throws FinderException, RemoteException;

    /** All the home's accounts, each to be narrowed to Account. */
    Enumeration findAllAccounts() throws FinderException, RemoteException;
}
