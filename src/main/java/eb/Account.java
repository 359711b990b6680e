package eb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Account entity bean: one bank account, keyed by its number.
 */
public interface Account extends EJBObject {

    /**
     * The number is the primary key; it is fixed when the account is created.
     */
    int getNumber() throws RemoteException;

    String getCustomer() throws RemoteException;

    void setCustomer(String customer) throws RemoteException;

    double getBalance() throws RemoteException;

    void setBalance(double balance) throws RemoteException;
}
