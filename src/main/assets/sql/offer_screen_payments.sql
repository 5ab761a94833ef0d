select NULL, p.code, o.price + op.price, op.price
from Offer_Payment op
inner join Payment p on p._id = op.Payment_id
inner join Offer o on o._id = op.Offer_id
where op.Offer_id = ?
order by op.price asc
