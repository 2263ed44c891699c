package app.billing;

/**
 * Plain product record. The price always starts empty and is filled in later by
 * ProductItem.applyPrices.
 */
public class ProductInfo
{
    public String title = "";
    public String sku = "";
    public String price="";
    public String description = "";
    public boolean purchased = false;
    public ProductInfo(String p_title, String p_sku, String p_description, boolean p_purchased)
    {
        this.title = p_title;
        this.sku = p_sku;
        this.description = p_description;
        this.purchased = p_purchased;
        this.price = "";
    }
}
