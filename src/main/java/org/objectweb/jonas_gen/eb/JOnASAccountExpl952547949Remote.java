/*
 * Holds one account's state in plain fields that the setters change in place; since the home hands
 * back this same object on later finds, those finds see the change.
 */
package org.objectweb.jonas_gen.eb;

import org.objectweb.jonas_ejb.container.JEntityRemote;
import org.objectweb.jonas_ejb.container.JHome;

/**
 * One account bean instance: its number, which is also its primary key, its customer and its
 * balance.
 */
public class JOnASAccountExpl952547949Remote extends JEntityRemote
    implements eb.Account
{
    private final int number;
    private java.lang.String customer;
    private double balance;

    public JOnASAccountExpl952547949Remote(JHome home, int number, java.lang.String customer, double balance)
    {
        // The key is the number boxed to Integer, the home's key class, so getPrimaryKey equals
        // what findByPrimaryKey looks up.
        super(home, java.lang.Integer.valueOf(number));
        this.number = number;
        this.customer = customer;
        this.balance = balance;
    }

    public int getNumber()
    {
        return number;
    }

    public java.lang.String getCustomer()
    {
        return customer;
    }

    public void setCustomer(java.lang.String customer)
    {
        this.customer = customer;
    }

    public double getBalance()
    {
        return balance;
    }

    public void setBalance(double balance)
    {
        this.balance = balance;
    }
}
