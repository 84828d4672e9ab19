/*
 * A plain value holder for one number lookup result, whose toString renders every field for logs.
 */
package app.numberlocation;

import androidx.activity.d0_2;
import app.util.LogMessageBuilder;

public class NumberLocation
{

	public boolean valid;

	public String country;

	public String region;

	public String operator;

	public String internationalNumber;

	public NumberLocation(boolean valid, String country, String region, String operator, String internationalNumber)
	{
		this.valid = valid;
		this.country = country;
		this.region = region;
		this.operator = operator;
		this.internationalNumber = internationalNumber;
	}

	@Override public String toString()
	{
		// The output starts with NumberLocation{isValid=true when valid is set.
		StringBuilder builder = LogMessageBuilder.newBuilder("NumberLocation{isValid=");
		builder.append(valid);
		builder.append(", country='");
		d0_2.k(builder, country, '\'', ", region='");
		d0_2.k(builder, region, '\'', ", operator='");
		d0_2.k(builder, operator, '\'', ", internationalNumber='");
		// A null internationalNumber prints as null, since StringBuilder.append writes that text
		// for a null String.
		return builder.append(internationalNumber).append('\'').append('}').toString();
	}
}
